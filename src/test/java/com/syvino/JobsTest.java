/*
 * Checks each feature of the mod end to end: every test starts in ModTest's fresh single-player
 * world, drives it with the ExampleHost steps, and then checks the memory store, the config file,
 * the open screen or the text printed while a frame renders.
 */
package com.syvino;

import static com.syvino.example.ExampleHost.*;

import com.syvino.example.ExampleHost;
import static org.junit.jupiter.api.Assertions.*;

import com.syvino.gui.SearchScreen;
import com.syvino.storage.ContainerRecord;

import java.nio.file.Files;
import java.util.List;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1799;
import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** One test for each job of the mod, run from the start as the game would. */
class JobsTest extends ModTest {

    @Test
    void loadRegistersTheSearchKeyAndItsTickHandler() {
        assertTrue(KeyBindingHelper.REGISTERED.stream()
            .anyMatch(key -> key.translationKey.equals("key.syvino.search") && key.keyCode == GLFW.GLFW_KEY_G));
        // ModTest deletes the config and then loads it, so a default file exists again before each
        // test.
        assertTrue(Files.exists(CONFIG));
        pressKey(GLFW.GLFW_KEY_G);
        tick();
        assertInstanceOf(SearchScreen.class, CLIENT.field_1755);
    }

    @Test
    void editedConfigIsUsedAfterLoad() throws Exception {
        // Only two keys are given, so highlightDurationTicks keeps its default of 200.
        Files.writeString(CONFIG, "{\"maxSearchDistance\": 5, \"enableBarrels\": false}");
        Config.load();
        assertEquals(5, Config.get().maxSearchDistance);
        assertFalse(Config.get().enableBarrels);
        assertEquals(200, Config.get().highlightDurationTicks);
    }

    @Test
    void closingAContainerRecordsItsStacks() {
        CLIENT.field_1724.inventory.add(stack(TORCH, 16));
        // The zero-count oak log stack and the player's torches are left out, so only the diamonds
        // and the 64 oak logs are recorded, at indices 0 and 1.
        class_2338 pos = barrel(2, 0, stack(DIAMOND, 3), stack(OAK_LOG, 0), stack(OAK_LOG, 64));
        ContainerRecord record = store().get(OVERWORLD, pos);
        assertEquals("barrel", record.getContainerType());
        assertEquals(List.of(DIAMOND, OAK_LOG), record.getContents().stream().map(class_1799::method_7909).toList());
        assertEquals(64, record.getContents().get(1).method_7947());
    }

    @Test
    void blockEventFromAnotherPlayerMarksStale() {
        class_2338 pos = barrel(2, 0, stack(DIAMOND, 3));
        // blockEvent returns only after the packet handler has run.
        blockEvent(pos, 1, 1);
        // Handled on the game thread alone, at the next tick.
        assertFalse(store().isStale(OVERWORLD, pos));
        tick();
        assertTrue(store().isStale(OVERWORLD, pos));
    }

    @Test
    void searchScreenListsItemsAndContainers() {
        barrel(2, 0, stack(DIAMOND, 3));
        barrel(10, 0, stack(DIAMOND, 5), stack(OAK_LOG, 1));
        pressKey(GLFW.GLFW_KEY_G);
        tick();
        type("DIAM");
        tick();
        String screen = output(ExampleHost::renderFrame);
        // The row total is 3 + 5 = 8. The nearer barrel is listed first even though it holds fewer
        // diamonds.
        assertTrue(screen.contains("Diamond\ntext 329 74 #AAFF55 x8\n"), screen);
        assertTrue(screen.indexOf("Barrel at (2, 64, 0) - 3") < screen.indexOf("Barrel at (10, 64, 0) - 5"), screen);
        // Oak Log does not contain "diam", so it is not listed.
        assertFalse(screen.contains("Oak Log"), screen);
        key(GLFW.GLFW_KEY_ESCAPE);
        assertNull(CLIENT.field_1755);
    }

    @Test
    void clickingAnItemOutlinesItsContainers() {
        barrel(2, 0, stack(DIAMOND, 40));
        pressKey(GLFW.GLFW_KEY_G);
        tick();
        type("diamond");
        tick();
        // The first item row; clicking it closes the screen.
        click(213, 78);
        assertNull(CLIENT.field_1755);
        // The outline's far corner is the block's far corner, plus 0.002, minus the camera: 3.002
        // - 0.5 = 2.502, 65.002 - 65.62 = -0.618 and 1.002 - 0.5 = 0.502.
        assertTrue(output(ExampleHost::renderFrame).contains("to (2.502, -0.618, 0.502) #00FF00 alpha 1.00"));
    }

    @Test
    void recordsAreSavedOnDisconnectAndLoadedOnJoin() {
        class_2338 pos = barrel(2, 0, stack(DIAMOND, 3));
        disconnect();
        // The file name is "sp_" plus the level name with its space turned into an underscore. The
        // store is emptied on disconnect and filled again from that file on join.
        assertTrue(Files.exists(DATA.resolve("sp_Test_World.json")));
        assertEquals(0, store().size());
        join("Test World", null, new class_2338(0, 64, 0));
        assertEquals(3, store().get(OVERWORLD, pos).getContents().get(0).method_7947());
    }
}
