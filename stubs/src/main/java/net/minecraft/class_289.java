// Stand-in for the host: Minecraft 1.20.1's tessellator (class_289), written from this mod's callers.
package net.minecraft;

/** Draws its buffer by printing each box on stdout. */
public class class_289 {
    private static final class_289 INSTANCE = new class_289();
    private final class_287 buffer = new class_287();

    public static class_289 method_1348() {
        return INSTANCE;
    }

    public class_287 method_1349() {
        return buffer;
    }

    public void method_1350() {
        buffer.boxes.forEach(System.out::println);
        buffer.boxes.clear();
    }
}
