package com.syvino;

import com.syvino.data.StorageDataManager;
import com.syvino.gui.SearchScreen;
import com.syvino.render.ContainerHighlightRenderer;
import com.syvino.storage.ContainerMemoryStore;
import com.syvino.storage.ContainerTracker;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

/**
 * Client-side entry point for Storage Finder. Registers keybindings,
 * tick handler for opening the search GUI, and the block-highlight renderer.
 */
@Environment(EnvType.CLIENT)
public class SyviNoClient implements ClientModInitializer
{
    /** Default key: G */
    public static final class_304 SEARCH_KEY = new class_304(
        "key.syvino.search",
        class_3675.class_307.field_1668,
        GLFW.GLFW_KEY_G,
        "key.categories.syvino"
    );

    /**
     * One store for the whole session. It is refilled from disk on join and emptied on disconnect.
     */
    private static final ContainerMemoryStore memoryStore = new ContainerMemoryStore();

    /** Ticks since the last auto-save. */
    private static int autoSaveCounter = 0;

    @Override
    public void onInitializeClient()
    {
        // Load config from disk before anything else registers
        Config.load();

        KeyBindingHelper.registerKeyBinding(SEARCH_KEY);

        // Register container tracking
        ContainerTracker.register();

        // Register highlight rendering
        ContainerHighlightRenderer.register();

        // Open GUI when key pressed, also handle auto-save timer
        ClientTickEvents.END_CLIENT_TICK.register(client ->
        {
            while (SEARCH_KEY.method_1436())
            {
                // SearchScreen opens only while field_1755 is null, so it never replaces a screen
                // that is already set.
                if (client.field_1755 == null)
                {
                    client.method_1507(new SearchScreen());
                }
            }

            // Auto-save every 5 minutes while in a world (300 sec * 20 ticks/sec = 6000 ticks)
            if (client.field_1687 != null)
            {
                // Counts only while field_1687 is non-null. Outside that, it pauses rather than
                // resets.
                autoSaveCounter++;
                if (autoSaveCounter >= 6000)
                {
                    autoSaveCounter = 0;
                    StorageDataManager.save(memoryStore);
                }
            }
        });

        // Load saved data on join, save on disconnect
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) ->
        {
            StorageDataManager.load(memoryStore);
            // Restarts the interval, so the first auto-save comes a full 6000 ticks after loading.
            autoSaveCounter = 0;
        });

        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) ->
        {
            // Save must come before clear, or the emptied store would overwrite this world's file.
            StorageDataManager.save(memoryStore);
            memoryStore.clear();
            autoSaveCounter = 0;
        });
    }

    /**
     * Returns the shared instance itself, so callers see and change the live store.
     */
    public static ContainerMemoryStore getMemoryStore()
    {
        return memoryStore;
    }
}
