/*
 * Tests how bee and honey counts are read from a hive item. The bees component comes before block
 * entity data. The lowercase occupant list comes before the capitalised one. A malformed part
 * leaves only the values it feeds unknown. Hives other than the game's own are read only when the
 * last option is on. blockEntity builds the saved occupant lists, and item puts them on a bare
 * block item with no bees component.
 */
package br.com.zalrerix.beehiveinfo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import example.HostExample;
import java.util.Map;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.BlockItemStateProperties;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraft.world.level.block.Block;
import org.junit.jupiter.api.Test;

class HiveItemReaderTest {
    /**
     * Differs from the defaults in the last switch being off, which the modded-hive test shows
     * stops non-game hives from being read.
     */
    private static final ClientOptions VANILLA_ONLY = new ClientOptions(true, true, true, true, false, false, false);

    /** A hive block entity's saved data: one list of occupants, each with its entity data under entityKey. */
    private static CompoundTag blockEntity(String listKey, String entityKey, Boolean... nectar) {
        ListTag bees = new ListTag();
        for (Boolean hasNectar : nectar) {
            CompoundTag entityData = new CompoundTag();
            // A null entry leaves HasNectar out, so that bee's nectar state is unknown.
            if (hasNectar != null) {
                entityData.putBoolean("HasNectar", hasNectar);
            }
            CompoundTag occupant = new CompoundTag();
            occupant.put(entityKey, entityData);
            bees.add(occupant);
        }
        CompoundTag tag = new CompoundTag();
        tag.put(listKey, bees);
        return tag;
    }

    /**
     * Only block entity data is set, so the reader has no bees component or honey state to use.
     */
    private static ItemStack item(Block block, CompoundTag blockEntity) {
        ItemStack stack = new ItemStack(new BlockItem(block));
        stack.set(DataComponents.BLOCK_ENTITY_DATA, new TypedEntityData<>(blockEntity));
        return stack;
    }

    @Test
    void beesComponentComesFirstThenTheNewerThenTheOlderBlockEntityList() {
        // hiveItem(1, 2, 1) carries one bee with nectar and honey 2. The block entity list of two
        // bees without nectar is ignored, so the result is (1, 2, 1).
        ItemStack stack = HostExample.hiveItem(1, 2, 1);
        stack.set(DataComponents.BLOCK_ENTITY_DATA, new TypedEntityData<>(blockEntity("bees", "entity_data", false, false)));
        assertEquals(HiveInfo.of(1, 2, 1), HiveItemReader.read(stack, ClientOptions.DEFAULTS));

        CompoundTag both = blockEntity("bees", "entity_data", true, false);
        // Both lists are present: "bees" with 2 bees, 1 with nectar, and "Bees" with 3 bees, all
        // with nectar. The result (2, null, 1) shows the lowercase list wins. Honey is null
        // because raw block entity data has no block state.
        both.put("Bees", blockEntity("Bees", "EntityData", true, true, true).getList("Bees").orElseThrow());
        assertEquals(HiveInfo.of(2, null, 1), HiveItemReader.readBeeData(both));
        // With only the older list, 3 occupants with two nectar flags set give (3, null, 2).
        assertEquals(HiveInfo.of(3, null, 2), HiveItemReader.readBeeData(blockEntity("Bees", "EntityData", true, true, false)));
    }

    @Test
    void malformedDataMakesOnlyItsOwnPartUnknown() {
        CompoundTag notCompound = blockEntity("bees", "entity_data", true);
        // A byte in the list is an entry that is not a compound. Bees and nectar both become
        // unknown, not just that one entry.
        notCompound.getList("bees").orElseThrow().add(new ByteTag((byte) 1));
        assertEquals(HiveInfo.unknown(), HiveItemReader.readBeeData(notCompound));
        // One of two bees lacks HasNectar, so the count of 2 stands but nectar is unknown.
        assertEquals(HiveInfo.of(2, null, null), HiveItemReader.readBeeData(blockEntity("bees", "entity_data", true, null)));
        // Entity data stored under the capitalised key inside the lowercase list is not found, so
        // only the count of 1 is known.
        assertEquals(HiveInfo.of(1, null, null), HiveItemReader.readBeeData(blockEntity("bees", "EntityData", true)));
        for (String honey : new String[] {"full", "6"}) {
            // "full" is not a number and 6 is above the top honey level of 5; both read as null.
            assertEquals(null, HiveItemReader.readHoneyLevel(new BlockItemStateProperties(Map.of("honey_level", honey))));
        }
    }

    @Test
    void moddedHivesCountOnlyWithTheirSwitch() {
        CompoundTag oneBee = blockEntity("bees", "entity_data", false);
        // Both a BeehiveBlock other than Blocks.BEEHIVE and a plain block in the beehives tag
        // count as non-game hives.
        for (Block modded : new Block[] {new BeehiveBlock(), new Block(BlockTags.BEEHIVES)}) {
            assertEquals(HiveInfo.of(1, null, 0), HiveItemReader.read(item(modded, oneBee), ClientOptions.DEFAULTS));
            assertEquals(HiveInfo.unknown(), HiveItemReader.read(item(modded, oneBee), VANILLA_ONLY));
        }
        // A block that is neither a BeehiveBlock nor tagged as a hive gives nothing, even with the
        // switch on.
        assertEquals(HiveInfo.unknown(), HiveItemReader.read(item(new Block(), oneBee), ClientOptions.DEFAULTS));
    }
}
