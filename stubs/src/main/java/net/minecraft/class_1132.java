// Stand-in for the host: Minecraft 1.20.1's integrated server (class_1132), written from this mod's callers.
package net.minecraft;

/** The server of a single-player world. */
public class class_1132 {
    private final class_5219 properties;

    public class_1132(String levelName) {
        properties = new class_5219(levelName);
    }

    public class_5219 method_27728() {
        return properties;
    }
}
