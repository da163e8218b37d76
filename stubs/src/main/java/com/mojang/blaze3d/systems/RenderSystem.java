// Stand-in for the host: Minecraft 1.20.1's RenderSystem, written from this mod's callers.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

/** Render state; the stand-in prints its boxes and keeps no state, so every call is a no-op. */
public final class RenderSystem {
    private RenderSystem() {
    }

    public static void disableDepthTest() {
    }

    public static void enableDepthTest() {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void setShader(Supplier<?> shader) {
    }

    public static void lineWidth(float width) {
    }
}
