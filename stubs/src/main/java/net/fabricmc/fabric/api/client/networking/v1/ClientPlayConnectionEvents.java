// Stand-in for the host: Fabric API's ClientPlayConnectionEvents, written from this mod's callers.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;
import net.minecraft.class_634;

/** Fired by the host when the client joins a world and when it leaves it. */
public final class ClientPlayConnectionEvents {
    public static final Event<Join> JOIN = new Event<>(handlers -> (handler, sender, client) ->
        handlers.forEach(join -> join.onPlayReady(handler, sender, client)));
    public static final Event<Disconnect> DISCONNECT = new Event<>(handlers -> (handler, client) ->
        handlers.forEach(disconnect -> disconnect.onPlayDisconnect(handler, client)));

    private ClientPlayConnectionEvents() {
    }

    /** Sends packets to the server; nothing here sends any. */
    public interface PacketSender {
    }

    @FunctionalInterface
    public interface Join {
        void onPlayReady(class_634 handler, PacketSender sender, class_310 client);
    }

    @FunctionalInterface
    public interface Disconnect {
        void onPlayDisconnect(class_634 handler, class_310 client);
    }
}
