// Stand-in for the host: Minecraft 1.20.1's registry (class_2378), written from this mod's callers.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Maps ids to values both ways. */
public class class_2378<T> {
    private final Map<class_2960, T> byId = new HashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();

    /** Called by the host while it builds the game's content. */
    public T register(class_2960 id, T value) {
        byId.put(id, value);
        ids.put(value, id);
        return value;
    }

    public class_2960 method_10221(T value) {
        return ids.get(value);
    }

    public T method_10223(class_2960 id) {
        return byId.get(id);
    }
}
