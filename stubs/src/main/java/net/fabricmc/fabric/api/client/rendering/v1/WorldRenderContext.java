// Stand-in for the host: Fabric API's WorldRenderContext, written from this mod's callers.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_4184;
import net.minecraft.class_4587;

/** What a world render handler is given. */
public record WorldRenderContext(class_4184 camera, class_4587 matrixStack) {
}
