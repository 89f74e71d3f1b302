/*
 * Holds the process-wide client options read from a properties file and reloads them when the
 * file's modification time changes. initialize must run first. Until then current() returns the
 * defaults and never touches the disk. After that, current() checks the file's timestamp at most
 * once per interval and calls load on a change. load reads each of seven boolean keys and falls
 * back, key by key, to ClientOptions.DEFAULTS. A missing file is written with the defaults only
 * during initialize.
 */
package br.com.zalrerix.beehiveinfo;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.Properties;

public final class ClientConfig {
    public static final String FILE_NAME = "beehive-info-tooltip-client.properties";
    /**
     * Two seconds, measured with System.nanoTime, between timestamp checks.
     */
    private static final long REFRESH_INTERVAL_NANOS = 2_000_000_000L;

    /**
     * Always replaced as a whole object and never mutated. Writes happen under the class lock, and
     * volatile lets current() publish the latest value.
     */
    private static volatile ClientOptions current = ClientOptions.DEFAULTS;
    /**
     * Stays null until initialize runs, so it doubles as the initialized flag; any later
     * initialize call is ignored.
     */
    private static Path file;
    /**
     * Null when the timestamp could not be read. In that case the first readable timestamp differs
     * from it and triggers a reload.
     */
    private static FileTime lastModified;
    private static long nextRefresh;

    private ClientConfig() {
    }

    public static synchronized void initialize(Path configDirectory) {
        if (file != null) {
            return;
        }
        file = configDirectory.resolve(FILE_NAME);
        // Passing true writes a defaults file on first start when none exists.
        current = load(file, true);
        lastModified = modifiedTime(file);
        nextRefresh = System.nanoTime() + REFRESH_INTERVAL_NANOS;
    }

    public static ClientOptions current() {
        refreshIfNeeded();
        return current;
    }

    static ClientOptions load(Path path, boolean createDefaults) {
        // A missing path, or one that is not a regular file such as a directory, yields the
        // defaults.
        if (!Files.isRegularFile(path)) {
            if (createDefaults) {
                writeDefaults(path);
            }
            return ClientOptions.DEFAULTS;
        }

        Properties properties = new Properties();
        try (BufferedReader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            properties.load(reader);
        } catch (IOException ignored) {
            // A read failure returns all defaults, not the keys parsed before the failure.
            return ClientOptions.DEFAULTS;
        }

        ClientOptions defaults = ClientOptions.DEFAULTS;
        return new ClientOptions(
                readBoolean(properties, "showBeeCount", defaults.showBeeCount()),
                readBoolean(properties, "showHoneyLevel", defaults.showHoneyLevel()),
                readBoolean(properties, "showHarvestStatus", defaults.showHarvestStatus()),
                readBoolean(properties, "showWorldHiveInfo", defaults.showWorldHiveInfo()),
                readBoolean(properties, "showEmptyHiveInfo", defaults.showEmptyHiveInfo()),
                readBoolean(properties, "compactTooltip", defaults.compactTooltip()),
                readBoolean(properties, "supportModdedHives", defaults.supportModdedHives())
        );
    }

    private static synchronized void refreshIfNeeded() {
        if (file == null) {
            return;
        }
        long now = System.nanoTime();
        if (now < nextRefresh) {
            return;
        }
        // The next check is scheduled before the file is examined, so even an unreadable timestamp
        // waits a full interval before the next try.
        nextRefresh = now + REFRESH_INTERVAL_NANOS;

        FileTime modified = modifiedTime(file);
        // A null time, meaning the file was deleted or is unreadable, keeps the current options.
        // The file is not recreated because the reload passes false.
        if (modified != null && !modified.equals(lastModified)) {
            current = load(file, false);
            lastModified = modified;
        }
    }

    private static boolean readBoolean(Properties properties, String key, boolean fallback) {
        String raw = properties.getProperty(key);
        if (raw == null) {
            return fallback;
        }
        // The value is trimmed and compared case-insensitively, so " TRUE " reads as true. Any
        // other text, such as "yes", keeps the fallback.
        return "true".equalsIgnoreCase(raw.trim()) ? true : "false".equalsIgnoreCase(raw.trim()) ? false : fallback;
    }

    private static void writeDefaults(Path path) {
        Properties defaults = new Properties();
        ClientOptions values = ClientOptions.DEFAULTS;
        defaults.setProperty("showBeeCount", Boolean.toString(values.showBeeCount()));
        defaults.setProperty("showHoneyLevel", Boolean.toString(values.showHoneyLevel()));
        defaults.setProperty("showHarvestStatus", Boolean.toString(values.showHarvestStatus()));
        defaults.setProperty("showWorldHiveInfo", Boolean.toString(values.showWorldHiveInfo()));
        defaults.setProperty("showEmptyHiveInfo", Boolean.toString(values.showEmptyHiveInfo()));
        defaults.setProperty("compactTooltip", Boolean.toString(values.compactTooltip()));
        defaults.setProperty("supportModdedHives", Boolean.toString(values.supportModdedHives()));

        try {
            // The parent directories are created first because the config directory may not exist
            // yet.
            Files.createDirectories(path.getParent());
            try (BufferedWriter writer = Files.newBufferedWriter(path, StandardCharsets.UTF_8)) {
                defaults.store(writer, "Beehive Info Tooltip client configuration (reloads automatically)");
            }
        } catch (IOException ignored) {
            // The feature works without a config file; creating one is not required for correctness.
        }
    }

    /**
     * Returns null on I/O failure, and callers treat that as "unknown, keep what we have".
     */
    private static FileTime modifiedTime(Path path) {
        try {
            return Files.getLastModifiedTime(path);
        } catch (IOException ignored) {
            return null;
        }
    }
}
