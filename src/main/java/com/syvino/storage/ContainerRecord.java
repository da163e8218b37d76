/*
 * Immutable snapshot of one container: position, dimension, type label, item stacks, capture time
 * in milliseconds and, for double chests, the other half's position.
 */
package com.syvino.storage;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_5321;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class ContainerRecord {

    private final class_2338 pos;
    private final class_5321<class_1937> dimension;
    private final String containerType;
    private final List<class_1799> contents;
    private final long timestampMillis;
    @Nullable
    private final class_2338 pairedChestPos;

    public ContainerRecord(
        class_2338 pos,
        class_5321<class_1937> dimension,
        String containerType,
        List<class_1799> contents,
        long timestampMillis,
        @Nullable class_2338 pairedChestPos
    ) {
        // Stored via method_10062, the same call DimensionBlockPos applies to its keys.
        this.pos = pos.method_10062();
        this.dimension = dimension;
        this.containerType = containerType;
        // List.copyOf gives an unmodifiable list and rejects null elements; the stacks themselves
        // are the same objects as in the caller's list.
        this.contents = List.copyOf(contents);
        this.timestampMillis = timestampMillis;
        // A missing partner stays null.
        this.pairedChestPos = pairedChestPos != null ? pairedChestPos.method_10062() : null;
    }

    public class_2338 getPos() {
        return pos;
    }

    public class_5321<class_1937> getDimension() {
        return dimension;
    }

    public String getContainerType() {
        return containerType;
    }

    public List<class_1799> getContents() {
        return contents;
    }

    public long getTimestampMillis() {
        return timestampMillis;
    }

    @Nullable
    public class_2338 getPairedChestPos() {
        return pairedChestPos;
    }
}
