package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/** Stand-in for the game's compound tag: named tags, read back only as the kind they were written. */
public final class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new HashMap<>();

    public void put(String key, Tag tag) {
        tags.put(key, tag);
    }

    public void putBoolean(String key, boolean value) {
        put(key, new ByteTag((byte) (value ? 1 : 0)));
    }

    public void remove(String key) {
        tags.remove(key);
    }

    /**
     * The copy is shallow: nested list and compound tags stay shared with the original, unlike the
     * game, whose copy also copies every nested tag.
     */
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        copy.tags.putAll(tags);
        return copy;
    }

    public Optional<Boolean> getBoolean(String key) {
        return tags.get(key) instanceof ByteTag value ? Optional.of(value.value() != 0) : Optional.empty();
    }

    public boolean getBooleanOr(String key, boolean fallback) {
        return getBoolean(key).orElse(fallback);
    }

    public Optional<ListTag> getList(String key) {
        return tags.get(key) instanceof ListTag list ? Optional.of(list) : Optional.empty();
    }

    public Optional<CompoundTag> getCompound(String key) {
        return tags.get(key) instanceof CompoundTag compound ? Optional.of(compound) : Optional.empty();
    }
}
