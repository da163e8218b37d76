// Stand-in for the host: Minecraft 1.20.1's network handler (class_634), written from this mod's callers.
package net.minecraft;

import net.fabricmc.loader.impl.Launcher;

/** Takes the server's packets; each handler first runs the mods' injectors at its head. */
public class class_634 {
    public void method_11158(class_2623 packet) {
        Launcher.runInjections("method_11158", packet);
    }

    public void method_11146(class_2767 packet) {
        Launcher.runInjections("method_11146", packet);
    }
}
