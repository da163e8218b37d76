/*
 * Keeps a client-side list of timed container outlines and draws them each frame after translucent
 * geometry. highlightContainers and highlightSingle replace the list with entries whose color
 * depends on item count thresholds and whose end tick is the current tick plus the configured
 * duration. The render callback that register installs drops expired entries, asks each
 * HighlightEntry for its fade alpha and color, and draws one outline box per entry, covering both
 * halves when a partner position is set. The static list is shared by the highlight methods and
 * the render callback, and register must be called before anything is drawn.
 */
package com.syvino.render;

import com.mojang.blaze3d.systems.RenderSystem;
import com.syvino.Config;
import com.syvino.search.SearchResultEntry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_757;
import net.minecraft.class_761;

@Environment(EnvType.CLIENT)
public class ContainerHighlightRenderer {

    /**
     * Shared by the render callback and the highlight methods; as a copy-on-write list, each
     * iteration works on a snapshot, so a search replacing the list does not disturb a loop
     * already running.
     */
    private static final List<HighlightEntry> activeHighlights = new CopyOnWriteArrayList<>();

    public static void register() {
        // Each frame: drop expired entries, set up blending with depth testing off so outlines
        // show through blocks, batch one outline per entry into a single buffer, then restore
        // depth test, blending and line width.
        WorldRenderEvents.AFTER_TRANSLUCENT.register((WorldRenderContext context) -> {
            if (activeHighlights.isEmpty()) return;

            class_310 mc = class_310.method_1551();
            // Without a level there is no game tick to compare expiry against.
            if (mc.field_1687 == null) return;

            // Same tick source the highlight methods used for start and end ticks, so expiry and
            // fade compare like values.
            long currentTick = mc.field_1687.method_8510();
            Config config = Config.get();
            int fadeOutTicks = config.fadeOutTicks;

            // Remove expired highlights
            activeHighlights.removeIf(h -> h.isExpired(currentTick));
            // Checked again because every entry may have just expired.
            if (activeHighlights.isEmpty()) return;

            class_243 camPos = context.camera().method_19326();
            class_4587 poseStack = context.matrixStack();

            // Pushed here and popped after drawing, so the callback leaves the shared pose stack
            // as it found it.
            poseStack.method_22903();

            RenderSystem.disableDepthTest();
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            RenderSystem.setShader(class_757::method_34535);
            // Line width comes from config and is reset to 1.0 at the end, because RenderSystem
            // state is global.
            RenderSystem.lineWidth((float) config.highlightLineWidth);

            class_289 tesselator = class_289.method_1348();
            class_287 buffer = tesselator.method_1349();
            buffer.method_1328(class_293.class_5596.field_27377, class_290.field_29337);

            // Decides below whether the buffer is drawn or discarded.
            boolean hasVertices = false;

            for (HighlightEntry highlight : activeHighlights) {
                float alpha = highlight.getAlpha(currentTick, fadeOutTicks);
                if (alpha <= 0f) continue;

                float r = highlight.getRed();
                float g = highlight.getGreen();
                float b = highlight.getBlue();

                class_238 box = getHighlightBox(highlight);
                // Shifted by the negated camera position; a box starting at x=100 with the camera
                // at x=98.5 starts at x=1.5.
                box = box.method_989(-camPos.field_1352, -camPos.field_1351, -camPos.field_1350);

                class_761.method_22980(poseStack, buffer,
                    box.field_1323, box.field_1322, box.field_1321,
                    box.field_1320, box.field_1325, box.field_1324,
                    r, g, b, alpha);
                hasVertices = true;
            }

            if (hasVertices) {
                tesselator.method_1350();
            } else {
                // Nothing was drawn: finish the buffer and release it
                buffer.method_1326().method_43585();
            }

            poseStack.method_22909();

            RenderSystem.enableDepthTest();
            RenderSystem.disableBlend();
            RenderSystem.lineWidth(1.0f);
        });
    }

    /**
     * Replaces any current highlights with one entry per container, each lasting
     * highlightDurationTicks from now; at tick 1000 with duration 200 the end tick is 1200, and
     * with fadeOutTicks 40 the outline stays opaque until 1160.
     */
    public static void highlightContainers(List<SearchResultEntry.ContainerMatch> containers, int totalCount) {
        clearHighlights();

        class_310 mc = class_310.method_1551();
        // Clearing happens first, so with no level the call still removes old highlights.
        if (mc.field_1687 == null) return;

        long currentTick = mc.field_1687.method_8510();
        int duration = Config.get().highlightDurationTicks;

        for (SearchResultEntry.ContainerMatch container : containers) {
            int color = getColorForCount(container.count());
            activeHighlights.add(new HighlightEntry(
                container.pos(),
                container.pairedPos(),
                color,
                currentTick,
                currentTick + duration
            ));
        }
    }

    /**
     * Same as highlightContainers for a single match, replacing everything shown before.
     */
    public static void highlightSingle(SearchResultEntry.ContainerMatch container) {
        clearHighlights();

        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        long currentTick = mc.field_1687.method_8510();
        int duration = Config.get().highlightDurationTicks;

        int color = getColorForCount(container.count());
        activeHighlights.add(new HighlightEntry(
            container.pos(),
            container.pairedPos(),
            color,
            currentTick,
            currentTick + duration
        ));
    }

    public static void clearHighlights() {
        activeHighlights.clear();
    }

    /**
     * Covers one block, or both halves when a partner position is set; the 0.002 margin is added
     * to the single box and once more after the union.
     */
    private static class_238 getHighlightBox(HighlightEntry highlight) {
        class_2338 pos = highlight.pos();

        class_238 box = new class_238(pos);
        box = box.method_1014(0.002);

        if (highlight.pairedPos() != null) {
            class_238 pairedBox = new class_238(highlight.pairedPos());
            // Union of both half-boxes to cover the full double chest
            box = box.method_991(pairedBox).method_1014(0.002);
        }

        return box;
    }

    /**
     * Tiers are tested from the high threshold down; with low 16 and high 64, a count of 64 gets
     * the high color, 20 medium and 5 low. The color string is parsed on every call.
     */
    private static int getColorForCount(int count) {
        Config config = Config.get();
        if (count >= config.highCountThreshold) {
            return Config.parseColor(config.highlightColorHigh);
        } else if (count >= config.lowCountThreshold) {
            return Config.parseColor(config.highlightColorMedium);
        } else {
            return Config.parseColor(config.highlightColorLow);
        }
    }
}
