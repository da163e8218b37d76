// Stand-in for the host: Minecraft 1.20.1's camera (class_4184), written from this mod's callers.
package net.minecraft;

/** The camera: where the world is seen from. */
public class class_4184 {
    private final class_243 pos;

    public class_4184(class_243 pos) {
        this.pos = pos;
    }

    public class_243 method_19326() {
        return pos;
    }
}
