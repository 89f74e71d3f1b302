/*
 * Extracts HiveInfo from an item stack for tooltip use. Only BlockItems whose block is the vanilla
 * beehive or bee nest are read. With supportModdedHives on, any BeehiveBlock subclass or block in
 * the BEEHIVES tag is also read. Bee data comes first from the BEES data component. Only when the
 * bee count is still unknown does block-entity NBT under "bees"/"entity_data" or
 * "Bees"/"EntityData" fill the gaps. Honey always comes from the honey_level block-state property.
 */
package br.com.zalrerix.beehiveinfo;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.Bees;
import net.minecraft.world.item.component.BlockItemStateProperties;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BeehiveBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class HiveItemReader {
    private HiveItemReader() {
    }

    public static HiveInfo read(ItemStack stack, ClientOptions options) {
        try {
            // Any runtime failure while reading becomes UNKNOWN, so a malformed stack never breaks
            // tooltip rendering.
            return readUnchecked(stack, options);
        } catch (RuntimeException ignored) {
            return HiveInfo.unknown();
        }
    }

    private static HiveInfo readUnchecked(ItemStack stack, ClientOptions options) {
        if (!(stack.getItem() instanceof BlockItem blockItem) || !isSupportedHive(blockItem.getBlock(), options)) {
            return HiveInfo.unknown();
        }

        Bees component = stack.get(DataComponents.BEES);
        HiveInfo info = readBeeComponent(component == null ? null : component.bees());
        // The count is null when the component is absent, holds more than three bees or has a null
        // occupant; only then is the NBT fallback consulted.
        if (info.beeCount() == null) {
            TypedEntityData<BlockEntityType<?>> legacy = stack.get(DataComponents.BLOCK_ENTITY_DATA);
            info = info.mergeMissingFrom(readBeeData(legacy == null ? null : legacy.copyTagWithoutId()));
        }
        // Honey is always taken from the block state, so an absent property leaves it null.
        return info.withHoneyLevel(readHoneyLevel(stack.get(DataComponents.BLOCK_STATE)));
    }

    static HiveInfo readBeeComponent(List<BeehiveBlockEntity.Occupant> bees) {
        // More than MAX_BEES is treated as unreadable rather than clamped.
        if (bees == null || bees.size() > HiveInfo.MAX_BEES) {
            return HiveInfo.unknown();
        }
        List<CompoundTag> beePayloads = new ArrayList<>(bees.size());
        for (BeehiveBlockEntity.Occupant bee : bees) {
            // A single null occupant or missing entity data invalidates the whole list.
            if (bee == null || bee.entityData() == null) {
                return HiveInfo.unknown();
            }
            beePayloads.add(bee.entityData().copyTagWithoutId());
        }
        return readBeePayloads(beePayloads);
    }

    static HiveInfo readBeePayloads(List<CompoundTag> beePayloads) {
        if (beePayloads == null || beePayloads.size() > HiveInfo.MAX_BEES) {
            return HiveInfo.unknown();
        }
        int nectar = 0;
        // One bee without a readable flag makes nectar unknown but keeps the count. Flags true,
        // missing and false give bees 3 and nectar null. An empty list gives bees 0 and nectar 0.
        boolean nectarKnown = true;
        for (CompoundTag entityData : beePayloads) {
            if (entityData == null) {
                return HiveInfo.unknown();
            }
            // An empty Optional means the flag could not be read as a boolean.
            if (entityData.getBoolean("HasNectar").isEmpty()) {
                nectarKnown = false;
            } else if (entityData.getBooleanOr("HasNectar", false)) {
                nectar++;
            }
        }
        return HiveInfo.of(beePayloads.size(), null, nectarKnown ? nectar : null);
    }

    static Integer readHoneyLevel(BlockItemStateProperties properties) {
        if (properties == null || properties.properties() == null) {
            return null;
        }
        try {
            String raw = properties.properties().get("honey_level");
            if (raw == null) {
                return null;
            }
            // Non-numeric text throws and is caught below as null. A number outside 0..MAX_HONEY,
            // such as 7, also gives null.
            int value = Integer.parseInt(raw);
            return value >= 0 && value <= HiveInfo.MAX_HONEY ? value : null;
        } catch (RuntimeException ignored) {
            return null;
        }
    }

    static HiveInfo readBeeData(CompoundTag blockEntityTag) {
        if (blockEntityTag == null) {
            return HiveInfo.unknown();
        }
        // The lowercase keys are tried first. The capitalized pair is used only when no "bees"
        // list is found.
        ListTag bees = blockEntityTag.getList("bees").orElse(null);
        String entityKey = "entity_data";
        if (bees == null) {
            bees = blockEntityTag.getList("Bees").orElse(null);
            entityKey = "EntityData";
        }
        if (bees == null || bees.size() > HiveInfo.MAX_BEES) {
            return HiveInfo.unknown();
        }
        int nectar = 0;
        boolean nectarKnown = true;
        for (int index = 0; index < bees.size(); index++) {
            // A non-compound entry fails the whole read.
            if (!(bees.get(index) instanceof CompoundTag occupant)) {
                return HiveInfo.unknown();
            }
            CompoundTag entityData = occupant.getCompound(entityKey).orElse(null);
            // Unlike the component path, missing entity data here marks only nectar as unknown,
            // not the whole result.
            if (entityData == null || entityData.getBoolean("HasNectar").isEmpty()) {
                nectarKnown = false;
            } else if (entityData.getBooleanOr("HasNectar", false)) {
                nectar++;
            }
        }
        return HiveInfo.of(bees.size(), null, nectarKnown ? nectar : null);
    }

    private static boolean isSupportedHive(Block block, ClientOptions options) {
        // The vanilla blocks are accepted whatever supportModdedHives says.
        if (block == Blocks.BEEHIVE || block == Blocks.BEE_NEST) {
            return true;
        }
        return options.supportModdedHives()
                && (block instanceof BeehiveBlock || block.defaultBlockState().is(BlockTags.BEEHIVES));
    }
}
