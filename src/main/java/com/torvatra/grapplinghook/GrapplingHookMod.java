/*
 * Entry point run at mod load. It registers the items, the hook entity type, the fall-protection
 * tick handler, and the release packet with its server handler. It then places the three hook
 * items after the fishing rod in the tools creative tab.
 */
package com.torvatra.grapplinghook;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTabOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Items;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Modo įėjimo taškas: registruoja daiktus, entity, kritimo apsaugą ir tinklo paketus.
 */
public class GrapplingHookMod implements ModInitializer {
    public static final String MOD_ID = "hookline";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Builds an identifier in this mod's namespace, used for item registry keys and the packet
     * type.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        ModItems.init();
        ModEntities.init();
        FallProtection.init();
        // The payload type is registered before its server receiver, which Fabric expects for a
        // receiver on that type.
        ModNetworking.registerPayloads();
        ModNetworking.registerServerReceiver();

        // Kabliukai įdedami po meškerės įrankių skirtuke.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.TOOLS_AND_UTILITIES).register(
                (FabricCreativeModeTabOutput output) -> output.insertAfter(
                        Items.FISHING_ROD,
                        ModItems.IRON_GRAPPLING_HOOK,
                        ModItems.DIAMOND_GRAPPLING_HOOK,
                        ModItems.NETHERITE_GRAPPLING_HOOK
                )
        );

        LOGGER.info("Grappling Hook modas uzkrautas!");
    }
}
