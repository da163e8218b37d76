// Stand-in for the host: Minecraft 1.20.1's registry keys (class_7924), written from this mod's callers.
package net.minecraft;

/** Keys of the game's registries. */
public final class class_7924 {
    public static final class_5321<class_2378<class_1937>> field_41223 =
        new class_5321<>(new class_2960("root"), new class_2960("dimension"));

    private class_7924() {
    }
}
