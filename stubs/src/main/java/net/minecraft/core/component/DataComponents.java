package net.minecraft.core.component;

import net.minecraft.world.item.component.Bees;
import net.minecraft.world.item.component.BlockItemStateProperties;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.level.block.entity.BlockEntityType;

/** Stand-in for the game's item data components that a hive item carries. */
public final class DataComponents {
    public static final DataComponentType<Bees> BEES = new DataComponentType<>();
    public static final DataComponentType<TypedEntityData<BlockEntityType<?>>> BLOCK_ENTITY_DATA = new DataComponentType<>();
    public static final DataComponentType<BlockItemStateProperties> BLOCK_STATE = new DataComponentType<>();

    private DataComponents() {
    }
}
