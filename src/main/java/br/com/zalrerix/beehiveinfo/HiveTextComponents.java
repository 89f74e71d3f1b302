/*
 * Turns TooltipLayout lines into styled translatable components, keeping their order, and removes
 * vanilla's own bee and honey lines from a tooltip so they are not shown twice. Each line kind
 * maps to its own translation key. The line's numbers become the format arguments, and the colour
 * signals plain info, nectar or harvest readiness.
 */
package br.com.zalrerix.beehiveinfo;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.contents.TranslatableContents;

public final class HiveTextComponents {
    /**
     * Keys of the vanilla lines matched by removeVanillaHiveLines.
     */
    private static final String VANILLA_BEES = "container.beehive.bees";
    private static final String VANILLA_HONEY = "container.beehive.honey";

    private HiveTextComponents() {
    }

    public static List<Component> create(HiveInfo info, ClientOptions options) {
        List<Component> result = new ArrayList<>();
        for (TooltipLayout.Line line : TooltipLayout.compose(info, options)) {
            result.add(toComponent(line));
        }
        return result;
    }

    public static void removeVanillaHiveLines(List<Component> tooltip) {
        // Mutates the list in place, so it must be mutable. Only each component's own contents are
        // checked, so a vanilla line nested as a sibling of another component is kept.
        tooltip.removeIf(component -> {
            ComponentContents contents = component.getContents();
            return contents instanceof TranslatableContents translated
                    && (VANILLA_BEES.equals(translated.getKey()) || VANILLA_HONEY.equals(translated.getKey()));
        });
    }

    private static Component toComponent(TooltipLayout.Line line) {
        // The switch covers every Kind with no default, so adding a Kind without a case here will
        // not compile.
        return switch (line.kind()) {
            // The arguments are the count and its maximum, for example bees 2 and 3.
            case BEES -> Component.translatable("tooltip.beehiveinfo.bees", line.first(), line.second())
                    .withStyle(ChatFormatting.GRAY);
            case HONEY -> Component.translatable("tooltip.beehiveinfo.honey", line.first(), line.second())
                    .withStyle(ChatFormatting.GRAY);
            // Only first is passed; the zero in second is not used.
            case NECTAR -> Component.translatable("tooltip.beehiveinfo.nectar", line.first())
                    .withStyle(ChatFormatting.DARK_AQUA);
            // READY takes no arguments; only the key and green style show readiness.
            case READY -> Component.translatable("tooltip.beehiveinfo.ready")
                    .withStyle(ChatFormatting.DARK_GREEN);
            case COMPACT_BEES -> Component.translatable("tooltip.beehiveinfo.compact.bees", line.first())
                    .withStyle(ChatFormatting.GRAY);
            case COMPACT_HONEY -> Component.translatable("tooltip.beehiveinfo.compact.honey", line.first())
                    .withStyle(ChatFormatting.GRAY);
            case COMPACT_BOTH -> Component.translatable("tooltip.beehiveinfo.compact.both", line.first(), line.second())
                    .withStyle(ChatFormatting.GRAY);
            // Green styling carries the ready state in compact mode, where no separate READY line
            // is added.
            case COMPACT_HONEY_READY -> Component.translatable("tooltip.beehiveinfo.compact.honey_ready", line.first())
                    .withStyle(ChatFormatting.DARK_GREEN);
            case COMPACT_BOTH_READY -> Component.translatable(
                            "tooltip.beehiveinfo.compact.both_ready",
                            line.first(),
                            line.second()
                    )
                    .withStyle(ChatFormatting.DARK_GREEN);
        };
    }
}
