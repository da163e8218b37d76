// Stand-in for the host: Minecraft 1.20.1's network handler (class_634), written from this mod's callers.
package net.minecraft;

import net.fabricmc.loader.impl.Launcher;

/**
 * Takes the server's packets. Each handler runs the mods' HEAD injectors, then, like the game's
 * class_2600.method_11074, hands a packet that came in on the network thread to the game thread
 * and stops; on the game thread it runs the injectors placed after that call.
 */
public class class_634 {
    static final String ON_GAME_THREAD =
        "Lnet/minecraft/class_2600;method_11074(Lnet/minecraft/class_2596;Lnet/minecraft/class_2547;Lnet/minecraft/class_1255;)V";

    public void method_11158(class_2623 packet) {
        Launcher.runInjections("method_11158", "HEAD", packet);
        if (!onGameThread(() -> method_11158(packet))) return;
        Launcher.runInjections("method_11158", ON_GAME_THREAD, packet);
    }

    public void method_11146(class_2767 packet) {
        Launcher.runInjections("method_11146", "HEAD", packet);
        if (!onGameThread(() -> method_11146(packet))) return;
        Launcher.runInjections("method_11146", ON_GAME_THREAD, packet);
    }

    private static boolean onGameThread(Runnable handler) {
        class_310 client = class_310.method_1551();
        if (client.isGameThread()) return true;
        client.execute(handler);
        return false;
    }
}
