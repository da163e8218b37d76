// Stand-in for the host: Minecraft 1.20.1's GUI element (class_364), written from this mod's callers.
package net.minecraft;

/** A part of a screen that can take typed characters. */
public interface class_364 {
    default boolean method_25400(char chr, int modifiers) {
        return false;
    }
}
