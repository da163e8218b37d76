// Stand-in for the host: Minecraft 1.20.1's client (class_310), written from this mod's callers.
package net.minecraft;

import java.io.File;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

/** The one client: its screen, world, player, game directory, the server it plays on and its game thread's tasks. */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public final class_327 field_1772 = new class_327();
    public class_437 field_1755;
    public class_638 field_1687;
    public class_746 field_1724;
    /** The game directory: the working directory. */
    public final File field_1697 = new File(System.getProperty("user.dir"));
    /** Set by the host while a single-player world is open. */
    public class_1132 integratedServer;
    /** Set by the host while the client plays on a server. */
    public class_642 serverEntry;
    /** The game thread: the one that made the client. */
    private final Thread gameThread = Thread.currentThread();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /** Removes the old screen, then sets and initialises the new one in a 427 x 240 window. */
    public void method_1507(class_437 screen) {
        if (field_1755 != null) {
            ScreenEvents.remove(field_1755).invoker().onRemove(field_1755);
        }
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, 427, 240);
            ScreenEvents.AFTER_INIT.invoker().afterInit(this, screen, 427, 240);
        }
    }

    public class_1132 method_1576() {
        return integratedServer;
    }

    public class_642 method_1558() {
        return serverEntry;
    }

    public boolean isGameThread() {
        return Thread.currentThread() == gameThread;
    }

    /** Queues a task for the game thread, which runs it at the start of its next tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }
}
