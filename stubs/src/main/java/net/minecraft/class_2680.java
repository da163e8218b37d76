// Stand-in for the host: Minecraft 1.20.1's block state (class_2680), written from this mod's callers.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** A block with the values of its properties. */
public final class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Object> values;

    public class_2680(class_2248 block) {
        this(block, Map.of());
    }

    private class_2680(class_2248 block, Map<class_2769<?>, Object> values) {
        this.block = block;
        this.values = values;
    }

    public class_2248 method_26204() {
        return block;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_11654(class_2769<T> property) {
        Object value = values.get(property);
        if (value == null) throw new IllegalArgumentException("The state has no such property");
        return (T) value;
    }

    /** The same state with one property set, for the host building a world. */
    public <T> class_2680 method_11657(class_2769<T> property, T value) {
        Map<class_2769<?>, Object> changed = new HashMap<>(values);
        changed.put(property, value);
        return new class_2680(block, changed);
    }
}
