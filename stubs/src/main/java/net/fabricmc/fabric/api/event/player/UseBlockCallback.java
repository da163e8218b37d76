// Stand-in for the host: Fabric API's UseBlockCallback, written from this mod's callers.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1937;
import net.minecraft.class_3965;
import net.minecraft.class_746;

/** Fired when the player uses a block; the first result other than pass wins. */
@FunctionalInterface
public interface UseBlockCallback {
    Event<UseBlockCallback> EVENT = new Event<>(handlers -> (player, world, hand, hitResult) -> {
        for (UseBlockCallback handler : handlers) {
            class_1269 result = handler.interact(player, world, hand, hitResult);
            if (result != class_1269.field_5811) return result;
        }
        return class_1269.field_5811;
    });

    class_1269 interact(class_746 player, class_1937 world, class_1268 hand, class_3965 hitResult);
}
