/*
 * Immutable set of seven tooltip toggles. DEFAULTS enables everything except empty-hive info and
 * the compact layout.
 */
package br.com.zalrerix.beehiveinfo;

public record ClientOptions(
        boolean showBeeCount,
        boolean showHoneyLevel,
        boolean showHarvestStatus,
        boolean showWorldHiveInfo,
        boolean showEmptyHiveInfo,
        boolean compactTooltip,
        boolean supportModdedHives
) {
    public static final ClientOptions DEFAULTS = new ClientOptions(
            true, true, true, true, false, false, true
    );
}
