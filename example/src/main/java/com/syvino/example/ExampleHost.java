/*
 * Plays the game's side of a client session for the mod by setting fields on one shared client
 * object and firing the same events the mod listens to. join sets the world and player and then
 * fires JOIN, tick runs queued tasks, the screen's tick, END_CLIENT_TICK and then world time, and
 * renderFrame draws the open screen and then fires AFTER_TRANSLUCENT from the player's eyes.
 * Packets go through receive, which runs them on a separate thread and waits. join must come
 * before any step that touches the world or player, and type, key, click and scroll need a screen
 * open.
 */
package com.syvino.example;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_1132;
import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2623;
import net.minecraft.class_2680;
import net.minecraft.class_2745;
import net.minecraft.class_2767;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_3708;
import net.minecraft.class_3965;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_465;
import net.minecraft.class_5321;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_642;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.lwjgl.glfw.GLFW;

/**
 * Does the game's part for the mod, through the host stand-ins in stubs/: each step is one small
 * method, and {@link #main} plays one short single-player session with them.
 */
public final class ExampleHost {
    /**
     * These constants are built once, when the class is first initialized, so each item is
     * registered into class_7923.field_41178 a single time per JVM.
     */
    public static final class_5321<class_1937> OVERWORLD = dimension("overworld");
    public static final class_1792 DIAMOND = item("diamond", "Diamond");
    public static final class_1792 IRON_INGOT = item("iron_ingot", "Iron Ingot");
    public static final class_1792 OAK_LOG = item("oak_log", "Oak Log");
    public static final class_1792 TORCH = item("torch", "Torch");
    public static final class_2281 CHEST = new class_2281();
    public static final class_3708 BARREL = new class_3708();

    /**
     * Every step reads and writes fields on this one object, so state carries over from step to
     * step until disconnect clears it.
     */
    private static final class_310 CLIENT = class_310.method_1551();
    private static final class_634 NETWORK = new class_634();
    /** The thread the server's packets come in on. */
    private static final ExecutorService NETWORK_THREAD = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "Netty Client IO");
        // As a daemon, the thread does not keep the JVM running after main returns, although the
        // executor is never shut down.
        thread.setDaemon(true);
        return thread;
    });

    private ExampleHost() {
    }

    public static void main(String[] args) throws IOException {
        // With no argument the search text is "diamond".
        String query = args.length > 0 ? args[0] : "diamond";
        launch();
        // A null server address means single-player, and the player stands at (0, 64, 0).
        join("Example World", null, new class_2338(0, 64, 0));
        // These torches become the lower slots of each container screen that useContainer opens,
        // below the container's own stacks.
        CLIENT.field_1724.inventory.add(new class_1799(TORCH, 16));

        class_2338 left = new class_2338(3, 64, 0);
        class_2338 right = new class_2338(4, 64, 0);
        class_2338 barrel = new class_2338(-5, 64, 2);
        // The halves sit one block apart on x, and each is given the direction toward the other:
        // field_11034 for the half at x=3 and field_11039 for the half at x=4.
        place(left, chestHalf(class_2745.field_12574, class_2350.field_11034));
        place(right, chestHalf(class_2745.field_12571, class_2350.field_11039));
        place(barrel, new class_2680(BARREL));
        // Only the left half is used.
        useContainer(left, new class_1799(DIAMOND, 40), new class_1799(IRON_INGOT, 9));
        useContainer(barrel, new class_1799(DIAMOND, 3), new class_1799(OAK_LOG, 64));
        // Another player opens the barrel.
        blockEvent(barrel, 1, 1);

        // pressKey only marks the binding as pressed, and the mod acts on it during the next tick,
        // so tick must run before typing into the screen.
        pressKey(GLFW.GLFW_KEY_G);
        tick();
        type(query);
        tick();
        // The results are drawn once before the click.
        renderFrame();
        // The first item row lies at the top of the results area.
        click(213, 78);
        // Each loop step also advances world time by one tick.
        for (int frame = 0; frame < 3; frame++) {
            tick();
            renderFrame();
        }
        // DISCONNECT is what writes the records file, so the folder listing below must come after
        // it. Files.list throws if syvino_data was never created under field_1697.
        disconnect();
        try (Stream<Path> saved = Files.list(CLIENT.field_1697.toPath().resolve("syvino_data"))) {
            saved.forEach(file -> System.out.println("Saved data: " + file));
        }
    }

    /** Loads the mods on the classpath, once per JVM. */
    public static void launch() {
        Launcher.launch();
    }

    /**
     * Builds a key under class_7924.field_41223 from a plain id such as "overworld" or
     * "the_nether".
     */
    public static class_5321<class_1937> dimension(String id) {
        return class_5321.method_29179(class_7924.field_41223, new class_2960(id));
    }

    private static class_1792 item(String id, String name) {
        return class_7923.field_41178.register(new class_2960(id), new class_1792(name));
    }

    /** Joins a single-player world (levelName) or a server (serverAddress) in the overworld. */
    public static void join(String levelName, String serverAddress, class_2338 playerPos) {
        // levelName and serverAddress are applied separately, so passing both sets both fields and
        // passing neither leaves both null.
        CLIENT.integratedServer = levelName != null ? new class_1132(levelName) : null;
        CLIENT.serverEntry = serverAddress != null ? new class_642(serverAddress) : null;
        // Each join starts with a new empty world, so blocks placed before the last disconnect are
        // gone.
        CLIENT.field_1687 = new class_638(OVERWORLD);
        CLIENT.field_1724 = new class_746(playerPos);
        // JOIN fires last, so its handlers already see the new world and player. The packet sender
        // is passed as null.
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(NETWORK, null, CLIENT);
    }

    public static void disconnect() {
        // DISCONNECT fires first, while the world and player are still set for its handlers. Once
        // the fields are cleared, renderFrame throws on the null player and tick no longer
        // advances world time.
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(NETWORK, CLIENT);
        CLIENT.method_1507(null);
        CLIENT.field_1687 = null;
        CLIENT.field_1724 = null;
        CLIENT.integratedServer = null;
        CLIENT.serverEntry = null;
    }

    /**
     * Starts from a fresh CHEST state and sets field_10770 to the chest type and OTHER_HALF to the
     * direction.
     */
    public static class_2680 chestHalf(class_2745 type, class_2350 towardOtherHalf) {
        return new class_2680(CHEST).method_11657(class_2281.field_10770, type)
            .method_11657(class_2281.OTHER_HALF, towardOtherHalf);
    }

    public static void place(class_2338 pos, class_2680 state) {
        // This throws NullPointerException when no world has been joined.
        CLIENT.field_1687.method_8501(pos, state);
    }

    public static void place(class_2338 pos, class_2248 block) {
        place(pos, new class_2680(block));
    }

    /** The player uses the block at pos. */
    public static void use(class_2338 pos) {
        // The hand is always class_1268.field_5808, the hit result is built from pos alone, and
        // the callback's result is ignored.
        UseBlockCallback.EVENT.invoker().interact(CLIENT.field_1724, CLIENT.field_1687, class_1268.field_5808,
            new class_3965(pos));
    }

    /** Uses the container at pos; its screen opens with the given stacks above the player's and is closed. */
    public static void useContainer(class_2338 pos, class_1799... contents) {
        // The use is fired before the screen opens. RulesTest shows that a screen with no use
        // before it records nothing.
        use(pos);
        class_1703 handler = new class_1703();
        class_1263 container = new class_1263() { };
        // The given stacks fill the first slots and the player's stacks follow. For example,
        // barrel(2, 0, diamond 3, oak 0, oak 64) with 16 torches gives four slots, the torch slot
        // last.
        for (class_1799 stack : contents) {
            handler.field_7761.add(new class_1735(container, stack));
        }
        class_1661 inventory = new class_1661();
        for (class_1799 stack : CLIENT.field_1724.inventory) {
            handler.field_7761.add(new class_1735(inventory, stack));
        }
        openContainerScreen(handler);
        // The screen is closed at once; JobsTest shows the stacks are recorded on this close.
        CLIENT.method_1507(null);
    }

    /** The server opens a container screen showing the handler's slots. */
    public static void openContainerScreen(class_1703 handler) {
        CLIENT.method_1507(new class_465<>(handler, class_2561.method_43470("Container")));
    }

    public static void pressKey(int keyCode) {
        // Every registered binding with that code is pressed, so two bindings on one key both
        // fire, and a key with no binding does nothing.
        for (class_304 key : KeyBindingHelper.REGISTERED) {
            if (key.keyCode == keyCode) key.press();
        }
    }

    /**
     * One client tick: the tasks handed to the game thread, the screen's tick, the end-of-tick event,
     * then the world's time goes on.
     */
    public static void tick() {
        // Queued tasks run first, so a packet received since the last tick is handled before the
        // screen tick and the tick handlers.
        CLIENT.runTasks();
        if (CLIENT.field_1755 != null) CLIENT.field_1755.method_25393();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(CLIENT);
        // World time moves last. The highlight fade and the 6000-tick save in RulesTest count this
        // value.
        if (CLIENT.field_1687 != null) CLIENT.field_1687.time++;
    }

    public static void type(String text) {
        for (char c : text.toCharArray()) {
            // Each character is sent with modifiers 0, and this throws if no screen is open.
            CLIENT.field_1755.method_25400(c, 0);
        }
    }

    public static void key(int keyCode) {
        CLIENT.field_1755.method_25404(keyCode, 0, 0);
    }

    public static void click(double x, double y) {
        // Always button 0.
        CLIENT.field_1755.method_25402(x, y, 0);
    }

    public static void scroll(double amount) {
        // The wheel is always at (213, 120), inside the results area. In RulesTest, scroll(-5)
        // moves the first row from y 74 to 58 and scroll(5) brings it back.
        CLIENT.field_1755.method_25401(213, 120, amount);
    }

    /** Draws the open screen, then the world seen from the player's eyes. */
    public static void renderFrame() {
        // Mouse at (0, 0) and partial tick 0.
        if (CLIENT.field_1755 != null) CLIENT.field_1755.method_25394(new class_332(), 0, 0, 0f);
        class_2338 eyes = CLIENT.field_1724.method_24515();
        // The camera is at the block centre plus eye height; for a player at (0, 64, 0) it is
        // (0.5, 65.62, 0.5).
        class_243 camera = new class_243(eyes.method_10263() + 0.5, eyes.method_10264() + 1.62, eyes.method_10260() + 0.5);
        WorldRenderEvents.AFTER_TRANSLUCENT.invoker()
            .afterTranslucent(new WorldRenderContext(new class_4184(camera), new class_4587()));
    }

    /** A block event packet comes in; the game handles it on the next tick. */
    public static void blockEvent(class_2338 pos, int type, int data) {
        // type and data pass through unchanged; RulesTest shows type 1 with data 1 marks stale but
        // data 0 does not.
        receive(() -> NETWORK.method_11158(new class_2623(pos, type, data)));
    }

    /** A sound packet comes in; the game handles it on the next tick. */
    public static void sound(String id, double x, double y, double z) {
        receive(() -> NETWORK.method_11146(new class_2767(new class_3414(new class_2960(id)), x, y, z)));
    }

    private static void receive(Runnable handler) {
        try {
            // get blocks until the handler has run on the network thread, so anything it queues
            // for the game thread is already waiting when receive returns and runs on the next
            // tick. A handler exception comes back wrapped in ExecutionException and is rethrown
            // as IllegalStateException.
            NETWORK_THREAD.submit(handler).get();
        } catch (InterruptedException | ExecutionException e) {
            throw new IllegalStateException("Packet handling failed", e);
        }
    }
}
