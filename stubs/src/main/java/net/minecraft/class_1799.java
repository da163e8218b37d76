// Stand-in for the host: Minecraft 1.20.1's item stack (class_1799), written from this mod's callers.
package net.minecraft;

/** A count of one item; empty when the count is not positive. */
public final class class_1799 {
    private final class_1792 item;
    private final int count;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public class_1792 method_7909() {
        return item;
    }

    public int method_7947() {
        return count;
    }

    public class_2561 method_7964() {
        return item.method_7848();
    }

    public class_1799 method_7972() {
        return new class_1799(item, count);
    }
}
