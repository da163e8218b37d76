// Stand-in for the host: Fabric API's WorldRenderEvents, written from this mod's callers.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;

/** Fired by the host once a frame, after the translucent pass. */
public final class WorldRenderEvents {
    public static final Event<AfterTranslucent> AFTER_TRANSLUCENT =
        new Event<>(handlers -> context -> handlers.forEach(handler -> handler.afterTranslucent(context)));

    private WorldRenderEvents() {
    }

    @FunctionalInterface
    public interface AfterTranslucent {
        void afterTranslucent(WorldRenderContext context);
    }
}
