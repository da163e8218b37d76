// Stand-in for the host: Minecraft 1.20.1's game renderer (class_757), written from this mod's callers.
package net.minecraft;

/** Hands out shaders; the stand-in has none to give. */
public final class class_757 {
    private class_757() {
    }

    public static Object method_34535() {
        return null;
    }
}
