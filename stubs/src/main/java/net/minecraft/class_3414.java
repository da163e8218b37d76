// Stand-in for the host: Minecraft 1.20.1's sound event (class_3414), written from this mod's callers.
package net.minecraft;

/** A sound, known by its id. */
public class class_3414 {
    private final class_2960 id;

    public class_3414(class_2960 id) {
        this.id = id;
    }

    public class_2960 method_14833() {
        return id;
    }
}
