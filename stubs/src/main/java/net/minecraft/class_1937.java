// Stand-in for the host: Minecraft 1.20.1's world (class_1937), written from this mod's callers.
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The blocks the host set, in 16 x 16 chunks that are loaded once a block was set in them. */
public abstract class class_1937 {
    private static final class_2680 AIR = new class_2680(new class_2248());
    private final class_5321<class_1937> dimension;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Set<List<Integer>> loadedChunks = new HashSet<>();
    /** The world time in ticks, advanced by the host. */
    public long time;

    protected class_1937(class_5321<class_1937> dimension) {
        this.dimension = dimension;
    }

    public class_5321<class_1937> method_27983() {
        return dimension;
    }

    public long method_8510() {
        return time;
    }

    public abstract boolean method_8608();

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, AIR);
    }

    public boolean method_22340(class_2338 pos) {
        return loadedChunks.contains(chunk(pos));
    }

    /** Sets a block, for the host building the world. */
    public void method_8501(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
        loadedChunks.add(chunk(pos));
    }

    private static List<Integer> chunk(class_2338 pos) {
        return List.of(pos.method_10263() >> 4, pos.method_10260() >> 4);
    }
}
