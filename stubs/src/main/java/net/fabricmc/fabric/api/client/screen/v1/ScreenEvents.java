// Stand-in for the host: Fabric API's ScreenEvents, written from this mod's callers.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;
import net.minecraft.class_437;

/** Screen events, fired by the stand-in client's method_1507. */
public final class ScreenEvents {
    public static final Event<AfterInit> AFTER_INIT = new Event<>(handlers -> (client, screen, width, height) ->
        handlers.forEach(handler -> handler.afterInit(client, screen, width, height)));
    private static final Map<class_437, Event<Remove>> REMOVE = new WeakHashMap<>();

    private ScreenEvents() {
    }

    /** The remove event of one screen. */
    public static synchronized Event<Remove> remove(class_437 screen) {
        return REMOVE.computeIfAbsent(screen, key -> new Event<>(handlers -> removed ->
            handlers.forEach(handler -> handler.onRemove(removed))));
    }

    @FunctionalInterface
    public interface AfterInit {
        void afterInit(class_310 client, class_437 screen, int scaledWidth, int scaledHeight);
    }

    @FunctionalInterface
    public interface Remove {
        void onRemove(class_437 screen);
    }
}
