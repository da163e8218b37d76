/*
 * Holds one outline's block position, optional partner position, packed RGB color and tick window,
 * and derives expiry, fade alpha and 0–1 color channels from them.
 */
package com.syvino.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public record HighlightEntry(
    class_2338 pos,
    @Nullable class_2338 pairedPos,
    int color,
    long startTick,
    long endTick
) {
    public boolean isExpired(long currentTick) {
        return currentTick >= endTick;
    }

    /**
     * Returns alpha for fade-out. Fully opaque until the last fadeOutTicks,
     * then linearly fades to zero at endTick.
     */
    public float getAlpha(long currentTick, int fadeOutTicks) {
        if (fadeOutTicks <= 0) return 1.0f;
        long remaining = endTick - currentTick;
        if (remaining >= fadeOutTicks) return 1.0f;
        if (remaining <= 0) return 0.0f;
        // For example, 10 ticks left of a 40-tick fade gives 0.25.
        return (float) remaining / fadeOutTicks;
    }

    public float getRed() {
        // Bits 16–23; 0xFF8000 gives red 1.0, green about 0.5, blue 0.
        return ((color >> 16) & 0xFF) / 255f;
    }

    public float getGreen() {
        return ((color >> 8) & 0xFF) / 255f;
    }

    public float getBlue() {
        return (color & 0xFF) / 255f;
    }

    @Nullable
    public class_2338 pairedPos() {
        return pairedPos;
    }
}
