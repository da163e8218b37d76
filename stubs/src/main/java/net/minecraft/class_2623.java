// Stand-in for the host: Minecraft 1.20.1's block event packet (class_2623), written from this mod's callers.
package net.minecraft;

/** A block event at a position: its type and data. */
public class class_2623 {
    private final class_2338 pos;
    private final int type;
    private final int data;

    public class_2623(class_2338 pos, int type, int data) {
        this.pos = pos;
        this.type = type;
        this.data = data;
    }

    public class_2338 method_11298() {
        return pos;
    }

    public int method_11294() {
        return type;
    }

    public int method_11296() {
        return data;
    }
}
