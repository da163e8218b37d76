/*
 * Searches the cached container records of the player's current dimension, within a configured
 * distance, for stacks whose display name or registry id contains the query, ignoring case. Before
 * searching it drops records past the configured age, and while searching it deletes records whose
 * checked position no longer holds a chest, barrel, shulker box or ender chest block. Matches are
 * tallied per container and per item type, then turned into one SearchResultEntry per item. In
 * that list the items are ordered by total count, highest first, and each item's containers are
 * ordered nearest first.
 */
package com.syvino.search;

import com.syvino.Config;
import com.syvino.storage.ContainerMemoryStore;
import com.syvino.storage.ContainerRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2281;
import net.minecraft.class_2336;
import net.minecraft.class_2338;
import net.minecraft.class_2480;
import net.minecraft.class_2960;
import net.minecraft.class_3708;
import net.minecraft.class_5321;
import net.minecraft.class_638;
import net.minecraft.class_7923;

@Environment(EnvType.CLIENT)
public class SearchManager {

    public static List<SearchResultEntry> search(String query, ContainerMemoryStore store, class_638 level, class_2338 playerPos) {
        // Blank or null queries return an empty list before any cache expiry or pruning happens.
        if (query == null || query.isBlank()) {
            return Collections.emptyList();
        }

        class_5321<class_1937> currentDimension = level.method_27983();
        // Trimmed lower-case query; "Iron" matches a stack named "Iron Ingot" or the id
        // "minecraft:iron_ingot".
        String lowerQuery = query.toLowerCase(Locale.ROOT).trim();
        int maxDist = Config.get().maxSearchDistance;

        // Remove expired cache entries before searching
        int cacheExpirationMinutes = Config.get().cacheExpirationMinutes;
        if (cacheExpirationMinutes > 0) {
            // The long literal prevents int overflow. For example, 60 minutes is 3,600,000 ms. A
            // value of zero or below skips expiry entirely.
            long maxAgeMillis = cacheExpirationMinutes * 60_000L;
            store.removeExpired(maxAgeMillis);
        }

        // Insertion-ordered, so items with equal totals keep the order they were first found,
        // since the final sort is stable.
        Map<class_1792, List<SearchResultEntry.ContainerMatch>> matchMap = new LinkedHashMap<>();
        // The first matching stack's display name is kept for each item.
        Map<class_1792, String> displayNames = new HashMap<>();
        Map<class_1792, Integer> totalCounts = new HashMap<>();

        for (ContainerRecord record : store.getAllInDimension(currentDimension)) {
            class_2338 pos = record.getPos();
            // The root of method_10262's result is compared in blocks against maxSearchDistance;
            // records beyond it are neither validated nor searched.
            double distance = Math.sqrt(pos.method_10262(playerPos));
            if (distance > maxDist) continue;

            // Validate that the container still exists in the world
            if (level.method_22340(pos)) {
                class_2248 block = level.method_8320(pos).method_26204();
                boolean isContainer = block instanceof class_2281
                    || block instanceof class_3708
                    || block instanceof class_2480
                    || block instanceof class_2336;

                if (!isContainer) {
                    // Container was broken - remove stale cache entries
                    store.remove(currentDimension, pos);
                    if (record.getPairedChestPos() != null) {
                        store.remove(currentDimension, record.getPairedChestPos());
                    }
                    continue;
                }
            }

            // Tally matching items in this container
            Map<class_1792, Integer> containerItems = new HashMap<>();
            for (class_1799 stack : record.getContents()) {
                if (stack.method_7960()) continue;

                // Match against item display name and registry id
                String itemName = stack.method_7964().getString().toLowerCase(Locale.ROOT);
                class_2960 itemId = class_7923.field_41178.method_10221(stack.method_7909());
                // A null id yields an empty string, which never contains the non-blank query, so
                // only the display name can match.
                String registryName = itemId != null ? itemId.toString().toLowerCase(Locale.ROOT) : "";

                if (itemName.contains(lowerQuery) || registryName.contains(lowerQuery)) {
                    containerItems.merge(stack.method_7909(), stack.method_7947(), Integer::sum);
                    displayNames.putIfAbsent(stack.method_7909(), stack.method_7964().getString());
                }
            }

            for (var entry : containerItems.entrySet()) {
                class_1792 item = entry.getKey();
                int count = entry.getValue();

                // One match per container per item, carrying the store's current stale flag for
                // that position.
                matchMap.computeIfAbsent(item, k -> new ArrayList<>())
                    .add(new SearchResultEntry.ContainerMatch(
                        record.getPos(),
                        record.getPairedChestPos(),
                        count,
                        record.getContainerType(),
                        distance,
                        record.getTimestampMillis(),
                        store.isStale(currentDimension, record.getPos())
                    ));

                totalCounts.merge(item, count, Integer::sum);
            }
        }

        // Build result list: one entry per matching item type
        return matchMap.entrySet().stream()
            .map(entry -> {
                class_1792 item = entry.getKey();
                List<SearchResultEntry.ContainerMatch> containers = entry.getValue();
                // Nearest container first; the list is sorted in place before the outer sort
                // orders items by total count, highest first.
                containers.sort(Comparator.comparingDouble(SearchResultEntry.ContainerMatch::distance));

                return new SearchResultEntry(
                    item,
                    displayNames.getOrDefault(item, "Unknown"),
                    totalCounts.getOrDefault(item, 0),
                    containers
                );
            })
            .sorted(Comparator.comparingInt(SearchResultEntry::totalCount).reversed())
            .collect(Collectors.toList());
    }
}
