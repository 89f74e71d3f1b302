/*
 * Decides which tooltip lines a HiveInfo produces under the given options, independent of text
 * rendering. It returns no lines for unknown info, or for known-empty hives when empty info is
 * hidden. Compact mode folds bees and honey into one line that can absorb the ready marker. Full
 * mode gives separate lines with their maxima. The nectar and standalone ready lines follow, and
 * the returned list is immutable.
 */
package br.com.zalrerix.beehiveinfo;

import java.util.ArrayList;
import java.util.List;

public final class TooltipLayout {
    private TooltipLayout() {
    }

    public static List<Line> compose(HiveInfo info, ClientOptions options) {
        if (info == null || options == null || !info.hasAnyKnownValue()) {
            return List.of();
        }
        if (!options.showEmptyHiveInfo() && info.isKnownEmpty()) {
            return List.of();
        }

        Integer bees = visibleBeeCount(info, options);
        Integer honey = options.showHoneyLevel() ? info.honeyLevel() : null;
        boolean ready = options.showHarvestStatus() && info.isHarvestReady();
        List<Line> lines = new ArrayList<>(4);

        if (options.compactTooltip()) {
            if (bees != null && honey != null) {
                lines.add(new Line(ready ? Kind.COMPACT_BOTH_READY : Kind.COMPACT_BOTH, bees, honey));
                // The ready state is folded into the compact line, so no separate READY line is
                // added.
                ready = false;
            } else if (bees != null) {
                // Bees alone never carry the ready mark. With honey 5 hidden and harvest status
                // shown, a separate READY line still follows.
                lines.add(new Line(Kind.COMPACT_BEES, bees, 0));
            } else if (honey != null) {
                lines.add(new Line(ready ? Kind.COMPACT_HONEY_READY : Kind.COMPACT_HONEY, honey, 0));
                ready = false;
            }
        } else {
            if (bees != null) {
                lines.add(new Line(Kind.BEES, bees, HiveInfo.MAX_BEES));
            }
            if (honey != null) {
                lines.add(new Line(Kind.HONEY, honey, HiveInfo.MAX_HONEY));
            }
        }

        Integer nectar = info.nectarBeeCount();
        // Nectar is shown only next to a visible bee count, and only when at least one bee carries
        // nectar.
        if (bees != null && nectar != null && nectar > 0) {
            lines.add(new Line(Kind.NECTAR, nectar, 0));
        }
        if (ready) {
            lines.add(new Line(Kind.READY, 0, 0));
        }
        return List.copyOf(lines);
    }

    private static Integer visibleBeeCount(HiveInfo info, ClientOptions options) {
        if (!options.showBeeCount() || info.beeCount() == null) {
            return null;
        }
        // Zero bees are hidden unless empty info is enabled. Bees 0 with honey 3 shows only the
        // honey line.
        return info.beeCount() == 0 && !options.showEmptyHiveInfo() ? null : info.beeCount();
    }

    public enum Kind {
        BEES,
        HONEY,
        NECTAR,
        READY,
        COMPACT_BEES,
        COMPACT_HONEY,
        COMPACT_BOTH,
        COMPACT_HONEY_READY,
        COMPACT_BOTH_READY
    }

    /**
     * Slots a kind does not use hold 0.
     */
    public record Line(Kind kind, int first, int second) {
    }
}
