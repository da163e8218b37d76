// Stand-in for the host: Minecraft 1.20.1's sound packet (class_2767), written from this mod's callers.
package net.minecraft;

/** A sound played at a point. */
public class class_2767 {
    private final class_6880<class_3414> sound;
    private final double x;
    private final double y;
    private final double z;

    public class_2767(class_3414 sound, double x, double y, double z) {
        this.sound = new class_6880<>(sound);
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_6880<class_3414> method_11894() {
        return sound;
    }

    public double method_11890() {
        return x;
    }

    public double method_11889() {
        return y;
    }

    public double method_11893() {
        return z;
    }
}
