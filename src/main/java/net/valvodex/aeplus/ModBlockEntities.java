/*
 * Registers the block entity types for SIBAO_BLOCK and SPATIAL_COPIER under the aeplus namespace
 * through one deferred register. Each type is built from its block entity constructor and its
 * block from ModBlocks. register attaches the register to the given event bus, which must happen
 * before either type's get is called.
 */
package net.valvodex.aeplus;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.valvodex.aeplus.blockentities.SibaoBlockEntity;
import net.valvodex.aeplus.blockentities.SpatialCopierBlockEntity;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "aeplus");

    /**
     * The block is fetched inside the supplier, so it is only looked up when the registry fires
     * rather than when this class loads.
     */
    public static final RegistryObject<BlockEntityType<SibaoBlockEntity>> SIBAO_BE =
            BLOCK_ENTITIES.register("sibao_be", () ->
                    BlockEntityType.Builder.m_155273_(SibaoBlockEntity::new, ModBlocks.SIBAO_BLOCK.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<SpatialCopierBlockEntity>> SPATIAL_COPIER_BE =
            BLOCK_ENTITIES.register("spatial_copier_be", () ->
                    BlockEntityType.Builder.m_155273_(SpatialCopierBlockEntity::new, ModBlocks.SPATIAL_COPIER.get()).m_58966_(null));

    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
