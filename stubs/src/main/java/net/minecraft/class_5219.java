// Stand-in for the host: Minecraft 1.20.1's save properties (class_5219), written from this mod's callers.
package net.minecraft;

/** A saved world's properties: its level name. */
public class class_5219 {
    private final String levelName;

    public class_5219(String levelName) {
        this.levelName = levelName;
    }

    public String method_150() {
        return levelName;
    }
}
