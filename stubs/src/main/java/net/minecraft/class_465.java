// Stand-in for the host: Minecraft 1.20.1's container screen (class_465), written from this mod's callers.
package net.minecraft;

/** A screen showing the slots of a screen handler. */
public class class_465<T extends class_1703> extends class_437 {
    private final T handler;

    public class_465(T handler, class_2561 title) {
        super(title);
        this.handler = handler;
    }

    public T method_17577() {
        return handler;
    }
}
