/*
 * Captures container contents in two steps. The use-block callback remembers a pending container
 * (position, type label and, for double chests, the partner half) when an enabled container block
 * is used. Then, when a container screen other than the player inventory initialises while a
 * container is pending, a removal listener is attached that, on close, snapshots the slots not
 * backed by class_1661 and stores a record, plus a mirrored one for the partner. The pending state
 * is static, is read by ContainerInteractionDetector, and is cleared at every use and after every
 * capture attempt.
 */
package com.syvino.storage;

import com.syvino.Config;
import com.syvino.SyviNo;
import com.syvino.SyviNoClient;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1723;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2281;
import net.minecraft.class_2336;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2480;
import net.minecraft.class_2531;
import net.minecraft.class_2680;
import net.minecraft.class_2745;
import net.minecraft.class_310;
import net.minecraft.class_3708;
import net.minecraft.class_465;
import net.minecraft.class_5321;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class ContainerTracker {

    /**
     * Pending container from the latest use; ContainerInteractionDetector reads the position and
     * partner to avoid flagging the container being opened.
     */
    @Nullable
    private static class_2338 lastInteractedPos = null;
    @Nullable
    private static class_2338 lastPairedPos = null;
    @Nullable
    private static String lastContainerType = null;

    public static void register() {
        // Detect right-clicks on container blocks
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            // The callback acts only when method_8608 is true; every path returns field_5811.
            if (!world.method_8608()) return class_1269.field_5811;

            // Any use clears the pending state, so the screen of an untracked or disabled block is
            // not recorded under an earlier container that never opened, and a previous double
            // chest's partner does not carry over.
            lastInteractedPos = null;
            lastPairedPos = null;
            lastContainerType = null;

            class_2338 pos = hitResult.method_17777();
            class_2680 state = world.method_8320(pos);
            class_2248 block = state.method_26204();

            String containerType = getContainerType(block);
            // A non-container leaves the pending state empty, so a screen it opens is ignored.
            if (containerType == null) return class_1269.field_5811;

            // Check if this container type is enabled in config
            if (!isContainerEnabled(block)) return class_1269.field_5811;

            // Each use overwrites the pending state.
            lastInteractedPos = pos.method_10062();
            lastContainerType = containerType;

            // Check for double chest paired position
            if (block instanceof class_2281 || block instanceof class_2531) {
                class_2745 chestType = state.method_11654(class_2281.field_10770);
                if (chestType != class_2745.field_12569) {
                    class_2350 connectedDir = class_2281.method_9758(state);
                    lastPairedPos = pos.method_10093(connectedDir).method_10062();
                }
            }

            return class_1269.field_5811;
        });

        // Detect when container screen actually opens (server confirmed)
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            // With no pending position, screens not opened by a tracked use are skipped.
            if (lastInteractedPos == null) return;

            if (screen instanceof class_465<?> containerScreen) {
                // Skip player inventory
                if (containerScreen.method_17577() instanceof class_1723) return;

                // Capture container contents when closed
                ScreenEvents.remove(screen).register(removedScreen -> captureContents(containerScreen));
            }
        });
    }

    @Nullable
    public static class_2338 getCurrentInteractionPos() {
        return lastInteractedPos;
    }

    @Nullable
    public static class_2338 getCurrentPairedPos() {
        return lastPairedPos;
    }

    private static void captureContents(class_465<?> containerScreen) {
        // A later use may have cleared the pending state between opening and closing, in which
        // case nothing is stored.
        if (lastInteractedPos == null) return;

        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        try {
            class_1703 menu = containerScreen.method_17577();

            // Collect contents from container slots only (skip player inventory slots)
            List<class_1799> contents = new ArrayList<>();
            for (class_1735 slot : menu.field_7761) {
                // Slots backed by class_1661 are skipped, so only the container's own slots are
                // recorded.
                if (slot.field_7871 instanceof class_1661) continue;
                class_1799 stack = slot.method_7677();
                if (!stack.method_7960()) {
                    // Stores the result of method_7972 rather than the live slot stack.
                    contents.add(stack.method_7972());
                }
            }

            class_5321<class_1937> dimension = mc.field_1687.method_27983();
            ContainerRecord record = new ContainerRecord(
                lastInteractedPos,
                dimension,
                lastContainerType != null ? lastContainerType : "unknown",
                contents,
                System.currentTimeMillis(),
                lastPairedPos
            );

            ContainerMemoryStore store = SyviNoClient.getMemoryStore();
            store.store(record);

            // If there's a paired chest, also store the same data for that position
            if (lastPairedPos != null) {
                // Mirrors the record at the partner, pointing back to the first half, so a search
                // reaching either half finds both positions; both records are built from the same
                // contents.
                ContainerRecord pairedRecord = new ContainerRecord(
                    lastPairedPos,
                    dimension,
                    lastContainerType != null ? lastContainerType : "unknown",
                    contents,
                    System.currentTimeMillis(),
                    lastInteractedPos
                );
                store.store(pairedRecord);
            }

            SyviNo.LOGGER.debug("Cached container at {} with {} items (type: {})",
                lastInteractedPos, contents.size(), lastContainerType);
        } catch (Exception e) {
            // Failures are logged, and the finally block still clears the pending state.
            SyviNo.LOGGER.warn("Failed to cache container contents", e);
        } finally {
            // Cleared in every case, so each screen open yields at most one capture and the next
            // use starts clean.
            lastInteractedPos = null;
            lastPairedPos = null;
            lastContainerType = null;
        }
    }

    @Nullable
    private static String getContainerType(class_2248 block) {
        // class_2531 is tested before class_2281, so a block passing both tests is labelled
        // trapped_chest.
        if (block instanceof class_2531) return "trapped_chest";
        if (block instanceof class_2281) return "chest";
        if (block instanceof class_3708) return "barrel";
        if (block instanceof class_2480) return "shulker_box";
        if (block instanceof class_2336) return "ender_chest";
        return null;
    }

    private static boolean isContainerEnabled(class_2248 block) {
        Config config = Config.get();
        // Same order as getContainerType; any other block counts as disabled.
        if (block instanceof class_2531) return config.enableTrappedChests;
        if (block instanceof class_2281) return config.enableChests;
        if (block instanceof class_3708) return config.enableBarrels;
        if (block instanceof class_2480) return config.enableShulkerBoxes;
        if (block instanceof class_2336) return config.enableEnderChest;
        return false;
    }
}
