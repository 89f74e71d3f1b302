/*
 * Covers HiveInfo's range rules, how TooltipLayout turns a HiveInfo into lines under different
 * options, and QueryRateLimiter's per-player timing and eviction.
 */
package br.com.zalrerix.beehiveinfo;

import static br.com.zalrerix.beehiveinfo.TooltipLayout.Kind.BEES;
import static br.com.zalrerix.beehiveinfo.TooltipLayout.Kind.COMPACT_BEES;
import static br.com.zalrerix.beehiveinfo.TooltipLayout.Kind.COMPACT_BOTH_READY;
import static br.com.zalrerix.beehiveinfo.TooltipLayout.Kind.COMPACT_HONEY_READY;
import static br.com.zalrerix.beehiveinfo.TooltipLayout.Kind.HONEY;
import static br.com.zalrerix.beehiveinfo.TooltipLayout.Kind.NECTAR;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;
import org.junit.jupiter.api.Test;

class HiveRulesTest {
    private static final ClientOptions SHOW_EMPTY = new ClientOptions(true, true, true, true, true, false, true);
    private static final ClientOptions NO_BEES = new ClientOptions(false, true, true, true, false, false, true);
    private static final ClientOptions COMPACT = new ClientOptions(true, true, true, true, false, true, true);

    /**
     * The second number is the maximum, 3 bees or 5 honey, where a kind shows one; it is 0 when
     * the kind needs only one value.
     */
    private static TooltipLayout.Line line(TooltipLayout.Kind kind, int first, int second) {
        return new TooltipLayout.Line(kind, first, second);
    }

    @Test
    void hiveInfoDropsOutOfRangeValuesAndNectarAboveTheBeeCount() {
        // 4 bees exceed 3, 6 honey exceeds 5, and -1 nectar is negative, so all three are dropped
        // and the result is unknown.
        assertEquals(HiveInfo.unknown(), HiveInfo.of(4, 6, -1));
        assertNull(HiveInfo.of(2, 1, 3).nectarBeeCount());
        // With the bee count unknown there is nothing to compare with, so nectar 3 is kept.
        assertEquals(3, HiveInfo.of(null, 1, 3).nectarBeeCount());
        // Only the missing honey is taken from the other value. The kept count of 1 bee is below
        // the other's nectar of 3, and the result's nectar stays null.
        assertEquals(HiveInfo.of(1, 2, null), HiveInfo.of(1, null, null).mergeMissingFrom(HiveInfo.of(3, 2, 3)));
    }

    @Test
    void layoutHidesEmptyHivesZeroBeesAndNectarWithoutABeeCount() {
        // An all-zero hive gives no lines under the defaults.
        assertEquals(List.of(), TooltipLayout.compose(HiveInfo.of(0, 0, 0), ClientOptions.DEFAULTS));
        // With the empty-hive switch on, zeros show as 0/3 and 0/5, but there is still no nectar
        // line.
        assertEquals(List.of(line(BEES, 0, 3), line(HONEY, 0, 5)), TooltipLayout.compose(HiveInfo.of(0, 0, 0), SHOW_EMPTY));
        assertEquals(List.of(line(HONEY, 2, 5)), TooltipLayout.compose(HiveInfo.of(0, 2, 0), ClientOptions.DEFAULTS));
        // With the bee line switched off, the nectar line goes too, since it has no count shown
        // beside it.
        assertEquals(List.of(line(HONEY, 2, 5)), TooltipLayout.compose(HiveInfo.of(2, 2, 1), NO_BEES));
    }

    @Test
    void compactLayoutMergesOneLineAndFoldsReadinessIn() {
        // Bees 2 and honey at its top of 5 merge into one ready line. The nectar count stays on a
        // line of its own.
        assertEquals(List.of(line(COMPACT_BOTH_READY, 2, 5), line(NECTAR, 1, 0)),
                TooltipLayout.compose(HiveInfo.of(2, 5, 1), COMPACT));
        assertEquals(List.of(line(COMPACT_HONEY_READY, 5, 0)), TooltipLayout.compose(HiveInfo.of(null, 5, null), COMPACT));
        assertEquals(List.of(line(COMPACT_BEES, 2, 0)), TooltipLayout.compose(HiveInfo.of(2, null, null), COMPACT));
    }

    @Test
    void rateLimiterKeepsTheOldTimeOnRefusalAndEvictsTheLeastRecentlyTouched() {
        // A player is allowed one query per 500 ms.
        QueryRateLimiter limiter = new QueryRateLimiter(500L);
        UUID kept = UUID.randomUUID();
        UUID evicted = UUID.randomUUID();
        assertTrue(limiter.allow(kept, 1_000L));
        assertTrue(limiter.allow(evicted, 1_000L));
        // Only 400 ms after the first, so this is refused.
        assertFalse(limiter.allow(kept, 1_400L));
        // The 1,023 new players fill the table past its room, so the entry touched longest ago is
        // dropped. That is evicted's, touched at 1,000, while kept was touched again at 1,400.
        for (int player = 0; player < 1_023; player++) {
            limiter.allow(UUID.randomUUID(), 3_000L);
        }
        // The refusal at 1,400 kept the old time of 1,000, so only 499 ms have passed.
        assertFalse(limiter.allow(kept, 1_499L));
        assertTrue(limiter.allow(kept, 1_500L));
        // Only 100 ms after its first query, yet allowed, because its entry was evicted.
        assertTrue(limiter.allow(evicted, 1_100L));
    }
}
