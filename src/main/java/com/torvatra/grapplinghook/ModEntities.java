/*
 * Registers the grappling hook entity type as a side effect of class initialization. The static
 * field calls Registry.register when the class is first touched, so the empty init call is enough
 * to trigger it. The registration happens once per class loader.
 */
package com.torvatra.grapplinghook;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

/**
 * Kabliuko entity tipo registracija.
 */
public final class ModEntities {
    /**
     * The same key names the registry entry and is passed to build, so both carry one id.
     */
    private static final ResourceKey<EntityType<?>> GRAPPLING_HOOK_KEY =
            ResourceKey.create(Registries.ENTITY_TYPE, GrapplingHookMod.id("grappling_hook"));

    public static final EntityType<GrapplingHookEntity> GRAPPLING_HOOK = Registry.register(
            BuiltInRegistries.ENTITY_TYPE,
            GRAPPLING_HOOK_KEY,
            EntityType.Builder.<GrapplingHookEntity>of(GrapplingHookEntity::new, MobCategory.MISC)
                    .sized(0.25F, 0.25F)
                    .build(GRAPPLING_HOOK_KEY)
    );

    /** Paleidžiama su mod'o inicializacija — static init jau registravo entity tipą. */
    public static void init() {
    }

    private ModEntities() {
    }
}
