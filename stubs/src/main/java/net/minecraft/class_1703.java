// Stand-in for the host: Minecraft 1.20.1's screen handler (class_1703), written from this mod's callers.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** The slots behind a container screen. */
public class class_1703 {
    public final List<class_1735> field_7761 = new ArrayList<>();
}
