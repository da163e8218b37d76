// Stand-in for the host: Minecraft 1.20.1's world renderer (class_761), written from this mod's callers.
package net.minecraft;

/** Adds outline boxes to a buffer. */
public final class class_761 {
    private class_761() {
    }

    public static void method_22980(class_4587 matrices, class_287 buffer, double x1, double y1, double z1,
                                    double x2, double y2, double z2, float red, float green, float blue, float alpha) {
        buffer.boxes.add(String.format("box (%.3f, %.3f, %.3f) to (%.3f, %.3f, %.3f) #%02X%02X%02X alpha %.2f",
            x1, y1, z1, x2, y2, z2, Math.round(red * 255), Math.round(green * 255), Math.round(blue * 255), alpha));
    }
}
