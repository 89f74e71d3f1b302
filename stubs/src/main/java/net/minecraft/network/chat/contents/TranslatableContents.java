package net.minecraft.network.chat.contents;

import net.minecraft.locale.Language;
import net.minecraft.network.chat.ComponentContents;

/** Stand-in for the game's translated text: the key's pattern from the language, with its arguments. */
public record TranslatableContents(String key, Object... args) implements ComponentContents {
    public String getKey() {
        return key;
    }

    @Override
    public String text() {
        return String.format(Language.getInstance().getOrDefault(key), args);
    }
}
