package net.minecraft.world.level.block.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.component.TypedEntityData;

/** Stand-in for the game's hive block entity: the bees inside it. */
public class BeehiveBlockEntity extends BlockEntity {
    private final List<Occupant> occupants = new ArrayList<>();

    public int getOccupantCount() {
        return occupants.size();
    }

    public void storeBee(Occupant occupant) {
        occupants.add(occupant);
    }

    public record Occupant(TypedEntityData<?> entityData) {
    }
}
