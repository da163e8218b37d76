// Stand-in for the host: Minecraft 1.20.1's item (class_1792), written from this mod's callers.
package net.minecraft;

/** An item with its display name. */
public class class_1792 {
    private final class_2561 name;

    public class_1792(String name) {
        this.name = class_2561.method_43470(name);
    }

    public class_2561 method_7848() {
        return name;
    }
}
