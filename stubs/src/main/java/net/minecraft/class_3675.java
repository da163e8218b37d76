// Stand-in for the host: Minecraft 1.20.1's input util (class_3675), written from this mod's callers.
package net.minecraft;

/** Input constants. */
public final class class_3675 {
    private class_3675() {
    }

    /** Kinds of key code: field_1668 is a keyboard key. */
    public enum class_307 {
        field_1668
    }
}
