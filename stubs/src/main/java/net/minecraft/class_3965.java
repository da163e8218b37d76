// Stand-in for the host: Minecraft 1.20.1's block hit result (class_3965), written from this mod's callers.
package net.minecraft;

/** The block the player aimed at. */
public class class_3965 {
    private final class_2338 pos;

    public class_3965(class_2338 pos) {
        this.pos = pos;
    }

    public class_2338 method_17777() {
        return pos;
    }
}
