// Stand-in for the host: Minecraft 1.20.1's client player (class_746), written from this mod's callers.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** The player: where it stands and the stacks it carries. */
public class class_746 {
    private final class_2338 pos;
    /** The stacks in the player's inventory, shown in the lower part of every container screen. */
    public final List<class_1799> inventory = new ArrayList<>();

    public class_746(class_2338 pos) {
        this.pos = pos;
    }

    public class_2338 method_24515() {
        return pos;
    }
}
