/*
 * Groups one item type's search results: its display name, count summed across containers, and
 * per-container matches recording position, partner, count, type, distance, capture time and stale
 * flag.
 */
package com.syvino.search;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_2338;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public record SearchResultEntry(
    class_1792 item,
    String displayName,
    int totalCount,
    List<ContainerMatch> containers
) {
    @Environment(EnvType.CLIENT)
    public record ContainerMatch(
        class_2338 pos,
        @Nullable class_2338 pairedPos,
        int count,
        String containerType,
        double distance,
        long timestamp,
        boolean stale
    ) {
        @Nullable
        public class_2338 pairedPos() {
            return pairedPos;
        }
    }
}
