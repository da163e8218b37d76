package com.syvino.storage;

import com.syvino.SyviNoClient;

import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5321;

/**
 * Detects container opening/closing interactions via block events and sound events.
 * When such an interaction is detected, any cached state for that container is marked stale.
 */
@Environment(EnvType.CLIENT)
public class ContainerInteractionDetector {

    /**
     * Compared against class_2960.toString(), so entries must be written in namespace:path form.
     */
    private static final Set<String> CONTAINER_SOUND_IDS = Set.of(
        "minecraft:block.chest.open",
        "minecraft:block.chest.close",
        "minecraft:block.ender_chest.open",
        "minecraft:block.ender_chest.close",
        "minecraft:block.barrel.open",
        "minecraft:block.barrel.close",
        "minecraft:block.shulker_box.open",
        "minecraft:block.shulker_box.close"
    );

    /**
     * Primary method: block events.
     * Block event type 1 with a positive parameter means the container is being viewed.
     */
    public static void onBlockEvent(class_2338 pos, int actionId, int actionParam) {
        // Only a positive parameter marks the container stale. A parameter of 0 is ignored.
        if (actionId == 1 && actionParam > 0) {
            // Container opened
            checkAndMarkStale(pos);
        }
    }

    /**
     * Secondary method: sound events as a fallback.
     */
    public static void onSoundEvent(class_2960 soundId, double x, double y, double z) {
        if (!CONTAINER_SOUND_IDS.contains(soundId.toString())) {
            return;
        }

        // If the sound position does not land on a cached container, markStale finds no record and
        // nothing changes.
        class_2338 pos = class_2338.method_49637(x, y, z);
        checkAndMarkStale(pos);
    }

    /**
     * Skips the container this client is currently using, on either half, so its own open does not
     * flag the record it is about to refresh.
     */
    private static void checkAndMarkStale(class_2338 pos) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        class_2338 currentPos = ContainerTracker.getCurrentInteractionPos();
        class_2338 currentPaired = ContainerTracker.getCurrentPairedPos();

        if (currentPos != null && currentPos.equals(pos)) {
            return;
        }
        if (currentPaired != null && currentPaired.equals(pos)) {
            return;
        }

        class_5321<class_1937> dimension = mc.field_1687.method_27983();
        ContainerMemoryStore store = SyviNoClient.getMemoryStore();

        // markStale ignores positions with no record. The partner is found through the record, so
        // an event on either half marks both.
        store.markStale(dimension, pos);
        ContainerRecord record = store.get(dimension, pos);
        if (record != null && record.getPairedChestPos() != null) {
            store.markStale(dimension, record.getPairedChestPos());
        }
    }
}
