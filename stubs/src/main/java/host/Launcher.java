// Stand-in for the game's launcher and Fabric Loader: loads the mod's entrypoints, then runs a world from commands.
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.Collectors;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.torvatra.grapplinghook.GrapplingHookEntity;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTabOutput;
import net.minecraft.client.Camera;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

public final class Launcher {
    private static final EntityType<ServerPlayer> PLAYER = EntityType.Builder.<ServerPlayer>of(ServerPlayer::new, MobCategory.MISC)
            .sized(0.6F, 1.8F).eyeHeight(1.62F).build(null);
    private static final EntityType<LivingEntity> MOB = EntityType.Builder.<LivingEntity>of(LivingEntity::new, MobCategory.MISC)
            .sized(0.9F, 1.4F).build(null);

    // The loader runs each mod's entrypoints once per process, as in the game.
    static {
        // Only one fabric.mod.json, at the classpath root, is read. Both entrypoint arrays must
        // exist, and each entry must be a plain class name. Fabric Loader scans every mod, allows
        // either array to be absent and also accepts object entries that name an adapter.
        JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(
                Launcher.class.getResourceAsStream("/fabric.mod.json"))).getAsJsonObject().getAsJsonObject("entrypoints");
        try {
            for (String side : List.of("main", "client")) {
                for (JsonElement name : entrypoints.getAsJsonArray(side)) {
                    Object entrypoint = Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
                    if (entrypoint instanceof ModInitializer mod) mod.onInitialize();
                    else ((ClientModInitializer) entrypoint).onInitializeClient();
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = server.level;
    public final ServerPlayer player = PLAYER.create(level);
    private final Options options = new Options();

    public Launcher() {
        player.snapTo(0.0, 64.0, 0.0, 0.0F, 0.0F);
        level.addFreshEntity(player);
        server.getPlayerList().players.add(player);
        // The same ServerPlayer also serves as the client's player, whereas the game uses a
        // separate client-side player.
        Minecraft.getInstance().player = player;
    }

    public static void main(String[] args) {
        Launcher launcher = new Launcher();
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(launcher::run);
    }

    public void run(String line) {
        String[] w = line.trim().split("\\s+");
        if (w[0].isEmpty() || w[0].startsWith("#")) return;
        try {
            switch (w[0]) {
                case "block" -> level.setSolid(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
                case "mob" -> {
                    LivingEntity mob = MOB.create(level);
                    mob.snapTo(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]), 0.0F, 0.0F);
                    if (w.length > 4) mob.setHealth(Float.parseFloat(w[4]));
                    level.addFreshEntity(mob);
                }
                case "player" -> player.snapTo(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]),
                        Float.parseFloat(w[4]), Float.parseFloat(w[5]));
                case "hold" -> player.setItemInHand(hand(w, 2), w[1].equals("empty") ? ItemStack.EMPTY : new ItemStack(
                        Objects.requireNonNull(BuiltInRegistries.ITEM.getValue(Identifier.parse(w[1])), "no item " + w[1])));
                case "sneak" -> player.setShiftKeyDown(flag(w[1], "on", "off"));
                case "use" -> {
                    InteractionHand hand = hand(w, 1);
                    Item item = player.getItemInHand(hand).getItem();
                    // Only the item cooldown is checked and the result of use is dropped. The game
                    // also applies the stack that the call hands back.
                    if (item != null && !player.getCooldowns().containsKey(item)) item.use(level, player, hand);
                }
                case "press" -> {
                    if (!w[1].matches("[A-Za-z]")) throw new IllegalArgumentException("no key " + w[1]);
                    KeyMapping.click(w[1].toUpperCase(Locale.ROOT).charAt(0));
                }
                case "tick" -> tick(w.length > 1 ? Integer.parseInt(w[1]) : 1);
                case "render" -> render(flag(w[1], "first", "third"));
                case "tab" -> {
                    var output = new FabricCreativeModeTabOutput(List.of(Items.FISHING_ROD));
                    CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.TOOLS_AND_UTILITIES).handlers
                            .forEach(handler -> handler.modifyOutput(output));
                    System.out.println("tab " + output.items.stream().map(Launcher::id).collect(Collectors.joining(" ")));
                }
                default -> throw new IllegalArgumentException("unknown command");
            }
        } catch (RuntimeException e) {
            System.out.println("error " + line.trim() + ": " + e.getMessage());
        }
    }

    private void tick(int count) {
        for (int i = 0; i < count; i++) {
            // Each step runs one client tick and then one server tick, in fixed order on this
            // thread. In the game the integrated server ticks on its own thread.
            Minecraft.getInstance().tick();
            server.tickServer();
        }
        ItemStack hand = player.getMainHandItem();
        print("player pos %s vel %s fall %.2f health %.2f ground %b hand %s damage %d cooldown %d", vec(player.position()),
                vec(player.getDeltaMovement()), player.fallDistance, player.getHealth(), player.onGround(), id(hand.getItem()),
                hand.getDamageValue(), player.getCooldowns().getOrDefault(hand.getItem(), 0));
        for (Entity entity : level.entities) {
            if (entity instanceof GrapplingHookEntity hook) {
                Entity target = hook.getHookedEntity();
                print("hook %d pos %s dist %.2f hooked %b pulling %b tier %s target %s", hook.getId(), vec(hook.position()),
                        hook.position().distanceTo(player.getEyePosition()), hook.isHooked(), hook.isPulling(), hook.tier(),
                        target == null ? "none" : target.getId());
            } else if (entity instanceof LivingEntity mob && mob != player) {
                print("mob %d pos %s health %.2f alive %b", mob.getId(), vec(mob.position()), mob.getHealth(), mob.isAlive());
            }
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void render(boolean firstPerson) {
        options.cameraType = firstPerson ? Options.CameraType.FIRST_PERSON : Options.CameraType.THIRD_PERSON_BACK;
        // A new dispatcher and renderer are built on every render call, with the partial tick
        // fixed at 1. The game keeps its renderers between frames.
        var context = new EntityRendererProvider.Context(
                new EntityRenderDispatcher(options, new Camera(player.getYRot(), player.getXRot())), new ItemModelResolver());
        Vec3 eye = player.getEyePosition();
        for (Entity entity : level.entities) {
            EntityRendererProvider<?> provider = EntityRendererRegistry.PROVIDERS.get(entity.getType());
            if (provider == null) continue;
            EntityRenderer renderer = provider.create(context);
            if (!renderer.shouldRender(entity, new Frustum(), eye.x, eye.y, eye.z)) {
                print("render hook %d skipped", entity.getId());
                continue;
            }
            EntityRenderState state = renderer.createRenderState();
            renderer.extractRenderState(entity, state, 1.0F);
            SubmitNodeCollector collector = new SubmitNodeCollector();
            renderer.submit(state, new PoseStack(), collector, new CameraRenderState());
            print("render hook %d item %s quads %d", entity.getId(), id(collector.items.get(0)),
                    collector.buffer.vertices.size() / 4);
        }
    }

    private static InteractionHand hand(String[] words, int index) {
        return words.length > index && flag(words[index], "offhand", "mainhand") ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
    }

    private static boolean flag(String word, String yes, String no) {
        if (!word.equals(yes) && !word.equals(no)) throw new IllegalArgumentException("expected " + yes + " or " + no);
        return word.equals(yes);
    }

    private static String id(Item item) {
        return item == null ? "empty" : BuiltInRegistries.ITEM.getKey(item).toString();
    }

    private static String vec(Vec3 v) {
        return String.format(Locale.ROOT, "%.2f %.2f %.2f", v.x, v.y, v.z);
    }

    private static void print(String format, Object... args) {
        System.out.println(String.format(Locale.ROOT, format, args));
    }
}
