// Stand-in for the host: Minecraft 1.20.1's registry entry (class_6880), written from this mod's callers.
package net.minecraft;

/** Holds a value. */
public class class_6880<T> {
    private final T value;

    public class_6880(T value) {
        this.value = value;
    }

    public T comp_349() {
        return value;
    }
}
