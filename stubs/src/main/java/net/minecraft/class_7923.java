// Stand-in for the host: Minecraft 1.20.1's registries (class_7923), written from this mod's callers.
package net.minecraft;

/** The game's registries; the host registers the items. */
public final class class_7923 {
    public static final class_2378<class_1792> field_41178 = new class_2378<>();

    private class_7923() {
    }
}
