// Stand-in for the host: Minecraft 1.20.1's vertex formats (class_290), written from this mod's callers.
package net.minecraft;

/** The vertex formats the mod names. */
public final class class_290 {
    public static final class_293 field_29337 = new class_293();

    private class_290() {
    }
}
