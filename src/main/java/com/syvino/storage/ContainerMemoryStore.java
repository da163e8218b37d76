/*
 * Caches container records keyed by dimension and block position, with a separate set flagging
 * records whose contents may be out of date. Storing a record clears its flag, removing drops both
 * the record and the flag, and flagging applies only to positions that already hold a record. Both
 * collections are concurrent.
 */
package com.syvino.storage;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_5321;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class ContainerMemoryStore {

    private final Map<DimensionBlockPos, ContainerRecord> containers = new ConcurrentHashMap<>();
    private final Set<DimensionBlockPos> stalePositions = ConcurrentHashMap.newKeySet();

    public void store(ContainerRecord record) {
        DimensionBlockPos key = new DimensionBlockPos(record.getDimension(), record.getPos());
        containers.put(key, record);
        // A fresh capture replaces the old record, so its stale flag no longer applies.
        stalePositions.remove(key);
    }

    public void remove(class_5321<class_1937> dimension, class_2338 pos) {
        DimensionBlockPos key = new DimensionBlockPos(dimension, pos);
        containers.remove(key);
        stalePositions.remove(key);
    }

    public void markStale(class_5321<class_1937> dimension, class_2338 pos) {
        DimensionBlockPos key = new DimensionBlockPos(dimension, pos);
        // Flagging a position with no cached record does nothing.
        if (containers.containsKey(key)) {
            stalePositions.add(key);
        }
    }

    public boolean isStale(class_5321<class_1937> dimension, class_2338 pos) {
        return stalePositions.contains(new DimensionBlockPos(dimension, pos));
    }

    @Nullable
    public ContainerRecord get(class_5321<class_1937> dimension, class_2338 pos) {
        return containers.get(new DimensionBlockPos(dimension, pos));
    }

    public Collection<ContainerRecord> getAll() {
        // Live view of the map's values, unlike getAllInDimension, which copies matches into a new
        // list.
        return containers.values();
    }

    public Collection<ContainerRecord> getAllInDimension(class_5321<class_1937> dimension) {
        return containers.values().stream()
            .filter(r -> r.getDimension().equals(dimension))
            .collect(Collectors.toList());
    }

    /**
     * Remove all records older than the given age in milliseconds.
     * @param maxAgeMillis Maximum age in milliseconds before a record is removed.
     *                     If not positive, no expiration is applied.
     * @return The number of expired records removed.
     */
    public int removeExpired(long maxAgeMillis) {
        if (maxAgeMillis <= 0) return 0;
        // With a maxAgeMillis of 3,600,000, records captured more than an hour before now are
        // removed; one exactly at the cutoff stays.
        long cutoff = System.currentTimeMillis() - maxAgeMillis;
        int removed = 0;
        Iterator<Map.Entry<DimensionBlockPos, ContainerRecord>> iterator = containers.entrySet().iterator();
        while (iterator.hasNext()) {
            var entry = iterator.next();
            if (entry.getValue().getTimestampMillis() < cutoff) {
                // Removal goes through the entry-set iterator, which the concurrent map supports
                // during iteration.
                iterator.remove();
                removed++;
            }
        }
        return removed;
    }

    public void clear() {
        containers.clear();
        stalePositions.clear();
    }

    public int size() {
        return containers.size();
    }

    @Environment(EnvType.CLIENT)
    public record DimensionBlockPos(class_5321<class_1937> dimension, class_2338 pos) {
        public DimensionBlockPos {
            // Ensure pos is immutable
            pos = pos.method_10062();
        }
    }
}
