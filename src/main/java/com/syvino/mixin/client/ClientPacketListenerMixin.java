package com.syvino.mixin.client;

import com.syvino.storage.ContainerInteractionDetector;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2623;
import net.minecraft.class_2767;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Client-side packet handler mixin.
 * 
 * Methods:
 * - handleBlockEvent: forwards block events to the container interaction detector
 * - handleSoundEvent: forwards sound events to the container interaction detector
 */
@Environment(EnvType.CLIENT)
@Mixin(class_634.class)
public class ClientPacketListenerMixin {

    /**
     * Handle block event packet.
     * method_11158 is the intermediary name for handleBlockEvent.
     */
    @Inject(method = "method_11158", at = @At(value = "INVOKE", shift = At.Shift.AFTER,
            target = "Lnet/minecraft/class_2600;method_11074(Lnet/minecraft/class_2596;Lnet/minecraft/class_2547;Lnet/minecraft/class_1255;)V"))
    private void onHandleBlockEvent(class_2623 packet, CallbackInfo ci) {
        // This runs once per block event packet, on the game thread after the handler's thread
        // check, before normal handling, and passes the three packet values through unchanged.
        ContainerInteractionDetector.onBlockEvent(
                packet.method_11298(),
                packet.method_11294(),
                packet.method_11296()
        );
    }

    /**
     * Handle sound event packet.
     * method_11146 is the intermediary name for handleSoundEvent.
     */
    @Inject(method = "method_11146", at = @At(value = "INVOKE", shift = At.Shift.AFTER,
            target = "Lnet/minecraft/class_2600;method_11074(Lnet/minecraft/class_2596;Lnet/minecraft/class_2547;Lnet/minecraft/class_1255;)V"))
    private void onHandleSoundEvent(class_2767 packet, CallbackInfo ci) {
        // Unwrap the holder to get the sound event and its id
        class_3414 soundEvent = packet.method_11894().comp_349();
        // Only the sound event's id is forwarded.
        class_2960 soundId = soundEvent.method_14833();
        
        // The sound id and the three packet values are forwarded before the packet is otherwise
        // handled.
        ContainerInteractionDetector.onSoundEvent(
                soundId,
                packet.method_11890(),
                packet.method_11889(),
                packet.method_11893()
        );
    }
}
