/*
 * Immutable, partially known snapshot of a hive: bee count, honey level and number of bees
 * carrying nectar, each null when unknown. Every instance comes from of, which nulls out-of-range
 * values and drops a nectar count above the bee count. When all three values end up null, of
 * returns the shared UNKNOWN instead. mergeMissingFrom and withHoneyLevel rebuild through of, so
 * their results are validated the same way. Equality compares the three values.
 */
package br.com.zalrerix.beehiveinfo;

import java.util.Objects;

public final class HiveInfo {
    public static final int MAX_BEES = 3;
    public static final int MAX_HONEY = 5;

    private static final HiveInfo UNKNOWN = new HiveInfo(null, null, null);

    private final Integer beeCount;
    private final Integer honeyLevel;
    private final Integer nectarBeeCount;

    private HiveInfo(Integer beeCount, Integer honeyLevel, Integer nectarBeeCount) {
        this.beeCount = beeCount;
        this.honeyLevel = honeyLevel;
        this.nectarBeeCount = nectarBeeCount;
    }

    public static HiveInfo unknown() {
        return UNKNOWN;
    }

    public static HiveInfo of(Integer beeCount, Integer honeyLevel, Integer nectarBeeCount) {
        Integer safeBees = inRange(beeCount, 0, MAX_BEES) ? beeCount : null;
        Integer safeHoney = inRange(honeyLevel, 0, MAX_HONEY) ? honeyLevel : null;
        Integer safeNectar = inRange(nectarBeeCount, 0, MAX_BEES) ? nectarBeeCount : null;
        // Bees 2 with nectar 3 gives nectar null. An unknown bee count leaves nectar unchecked.
        if (safeNectar != null && safeBees != null && safeNectar > safeBees) {
            safeNectar = null;
        }
        if (safeBees == null && safeHoney == null && safeNectar == null) {
            return UNKNOWN;
        }
        return new HiveInfo(safeBees, safeHoney, safeNectar);
    }

    public HiveInfo mergeMissingFrom(HiveInfo fallback) {
        Objects.requireNonNull(fallback, "fallback");
        // Fields of this win and fallback fills only the nulls. For example, this {bees 2, honey
        // null} merged with {bees 3, honey 4} gives {bees 2, honey 4}.
        return HiveInfo.of(
                beeCount != null ? beeCount : fallback.beeCount,
                honeyLevel != null ? honeyLevel : fallback.honeyLevel,
                nectarBeeCount != null ? nectarBeeCount : fallback.nectarBeeCount
        );
    }

    public HiveInfo withHoneyLevel(Integer value) {
        // A null value clears honey. If nothing else is known, the result is UNKNOWN.
        return HiveInfo.of(beeCount, value, nectarBeeCount);
    }

    public Integer beeCount() {
        return beeCount;
    }

    public Integer honeyLevel() {
        return honeyLevel;
    }

    public Integer nectarBeeCount() {
        return nectarBeeCount;
    }

    public boolean hasAnyKnownValue() {
        return beeCount != null || honeyLevel != null || nectarBeeCount != null;
    }

    public boolean isKnownEmpty() {
        // Needs both bees and honey known to be zero; nectar is ignored.
        return beeCount != null && beeCount == 0 && honeyLevel != null && honeyLevel == 0;
    }

    public boolean isHarvestReady() {
        return honeyLevel != null && honeyLevel == MAX_HONEY;
    }

    private static boolean inRange(Integer value, int minimum, int maximum) {
        // Null counts as in range so unknown values pass through unchanged; && binds before ||.
        return value == null || value >= minimum && value <= maximum;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HiveInfo that)) {
            return false;
        }
        return Objects.equals(beeCount, that.beeCount)
                && Objects.equals(honeyLevel, that.honeyLevel)
                && Objects.equals(nectarBeeCount, that.nectarBeeCount);
    }

    @Override
    public int hashCode() {
        return Objects.hash(beeCount, honeyLevel, nectarBeeCount);
    }

    @Override
    public String toString() {
        return "HiveInfo{bees=" + beeCount + ", honey=" + honeyLevel + ", nectar=" + nectarBeeCount + "}";
    }
}
