// Stand-in for the host: Minecraft 1.20.1's client world (class_638), written from this mod's callers.
package net.minecraft;

/** The world as the client sees it. */
public class class_638 extends class_1937 {
    public class_638(class_5321<class_1937> dimension) {
        super(dimension);
    }

    @Override
    public boolean method_8608() {
        return true;
    }
}
