/*
 * Per-player throttle. allow succeeds and records the time only when at least
 * minimumIntervalMillis has passed since that player's last allowed query. Entries live in an
 * access-ordered map capped at 1024, so the least recently touched players are dropped first.
 * Every public method is synchronized.
 */
package br.com.zalrerix.beehiveinfo;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class QueryRateLimiter {
    private static final int MAX_TRACKED_PLAYERS = 1024;

    private final long minimumIntervalMillis;
    /**
     * With access order, both get and put move an entry to the end, so the head is always the
     * least recently touched entry.
     */
    private final Map<UUID, Long> lastQueries = new LinkedHashMap<>(16, 0.75F, true);

    public QueryRateLimiter(long minimumIntervalMillis) {
        if (minimumIntervalMillis < 0L) {
            throw new IllegalArgumentException("minimumIntervalMillis must be non-negative");
        }
        this.minimumIntervalMillis = minimumIntervalMillis;
    }

    public synchronized boolean allow(UUID playerId, long nowMillis) {
        Long previous = lastQueries.get(playerId);
        // With an interval of 500, a previous query at 1000 and now at 1400, the gap is 400, so
        // the query is denied. A denied call still refreshes recency through get but keeps the old
        // time.
        if (previous != null && nowMillis - previous < minimumIntervalMillis) {
            return false;
        }
        lastQueries.put(playerId, nowMillis);
        trim();
        return true;
    }

    public synchronized void clear(UUID playerId) {
        lastQueries.remove(playerId);
    }

    public synchronized int trackedPlayers() {
        return lastQueries.size();
    }

    private void trim() {
        while (lastQueries.size() > MAX_TRACKED_PLAYERS) {
            Iterator<UUID> iterator = lastQueries.keySet().iterator();
            // An evicted player is treated as new, so their next query is allowed.
            iterator.next();
            iterator.remove();
        }
    }
}
