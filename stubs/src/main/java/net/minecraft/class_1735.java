// Stand-in for the host: Minecraft 1.20.1's slot (class_1735), written from this mod's callers.
package net.minecraft;

/** One slot: the inventory it belongs to and the stack in it. */
public class class_1735 {
    public final class_1263 field_7871;
    private final class_1799 stack;

    public class_1735(class_1263 inventory, class_1799 stack) {
        field_7871 = inventory;
        this.stack = stack;
    }

    public class_1799 method_7677() {
        return stack;
    }
}
