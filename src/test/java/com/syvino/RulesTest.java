/*
 * States the rules under the mod's features, grouped by config, recording, stale marking, search,
 * highlight, saving and the search screen. Each test starts in ModTest's fresh world, drives it
 * through the ExampleHost steps, and checks the store, the saved files or the printed frame.
 * doubleChest gives several tests the same pair of chest halves, with seven diamonds recorded
 * through the left half.
 */
package com.syvino;

import static com.syvino.example.ExampleHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.syvino.example.ExampleHost;
import com.syvino.render.ContainerHighlightRenderer;
import com.syvino.search.SearchResultEntry;
import com.syvino.storage.ContainerRecord;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.class_1703;
import net.minecraft.class_1723;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2745;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The rules the jobs rest on, related cases grouped, one path each. */
class RulesTest extends ModTest {
    static final class_2338 LEFT = new class_2338(3, 64, 0);
    static final class_2338 RIGHT = new class_2338(4, 64, 0);

    static void doubleChest() {
        place(LEFT, chestHalf(class_2745.field_12574, class_2350.field_11034));
        place(RIGHT, chestHalf(class_2745.field_12571, class_2350.field_11039));
        // Only the left half is used, yet RulesTest expects a record for each half.
        useContainer(LEFT, stack(DIAMOND, 7));
    }

    // Config

    @Test
    void malformedConfigIsReplacedByDefaults() throws Exception {
        // The JSON is cut off. Loading falls back to the defaults and writes them back to the
        // file.
        Files.writeString(CONFIG, "{ \"maxSearchDistance\": ");
        Config.load();
        assertEquals(256, Config.get().maxSearchDistance);
        assertTrue(Files.readString(CONFIG).contains("\"maxSearchDistance\": 256"));
    }

    @Test
    void colourStrings() {
        // A leading '#' is optional, eight digits keep their alpha byte, and text that is not hex
        // gives white (0xFFFFFF).
        assertEquals(0x00FF00, Config.parseColor("#00FF00"));
        assertEquals(0x00FF00, Config.parseColor("00FF00"));
        assertEquals(0x8000FF00, Config.parseColor("#8000FF00"));
        assertEquals(0xFFFFFF, Config.parseColor("green"));
    }

    // Record

    @Test
    void switchedOffTypeAndUntrackedScreenAreNotRecorded() {
        class_2338 blocked = new class_2338(5, 64, 0);
        // Four cases record nothing: a use with no screen, a plain block's screen, barrels
        // switched off, and a screen opened with no use before it.
        place(blocked, BARREL);
        // Its screen never opens; the furnace used next opens one of its own.
        use(blocked);
        class_2338 furnace = new class_2338(6, 64, 0);
        place(furnace, new class_2248());
        useContainer(furnace, stack(IRON_INGOT, 1));
        Config.get().enableBarrels = false;
        barrel(2, 0, stack(DIAMOND, 3));
        // This screen follows no use, since the last one was closed.
        openContainerScreen(new class_1703());
        CLIENT.method_1507(null);
        assertEquals(0, store().size());
    }

    @Test
    void doubleChestStoresBothHalvesPointingAtEachOther() {
        doubleChest();
        ContainerRecord left = store().get(OVERWORLD, LEFT);
        ContainerRecord right = store().get(OVERWORLD, RIGHT);
        assertEquals(RIGHT, left.getPairedChestPos());
        assertEquals(LEFT, right.getPairedChestPos());
        // The right half carries the same seven diamonds that were seen through the left.
        assertEquals(7, right.getContents().get(0).method_7947());
    }

    @Test
    void playerInventoryIsLeftOut() {
        class_2338 pos = new class_2338(2, 64, 0);
        place(pos, BARREL);
        use(pos);
        // A class_1723 screen is not recorded, even right after a use.
        openContainerScreen(new class_1723());
        CLIENT.method_1507(null);
        assertEquals(0, store().size());
        CLIENT.field_1724.inventory.add(stack(TORCH, 16));
        useContainer(pos, stack(DIAMOND, 3));
        // The 16 torches from the player's slots are left out.
        assertEquals(List.of(DIAMOND), store().get(OVERWORLD, pos).getContents().stream().map(s -> s.method_7909()).toList());
    }

    // Mark stale

    @Test
    void ownContainerIsNotMarkedButTheOtherHalfIs() {
        class_2338 pos = barrel(2, 0, stack(DIAMOND, 3));
        use(pos);
        // The container's own screen is open, so the opening event from this same barrel does not
        // mark it.
        openContainerScreen(new class_1703());
        blockEvent(pos, 1, 1);
        tick();
        assertFalse(store().isStale(OVERWORLD, pos));
        CLIENT.method_1507(null);
        doubleChest();
        // An event on the right half marks the left half's record stale.
        blockEvent(RIGHT, 1, 1);
        tick();
        assertTrue(store().isStale(OVERWORLD, LEFT));
    }

    @Test
    void onlyContainerSoundsAndOpeningEventsMarkStale() {
        class_2338 pos = barrel(2, 0, stack(DIAMOND, 3));
        // Data 0 does not mark the barrel, and neither does a sound that is not a container sound,
        // even at the barrel's centre (2.5, 64.5, 0.5).
        blockEvent(pos, 1, 0);
        sound("minecraft:block.stone.break", 2.5, 64.5, 0.5);
        tick();
        assertFalse(store().isStale(OVERWORLD, pos));
        sound("minecraft:block.barrel.open", 2.5, 64.5, 0.5);
        // Even a matching sound only marks the barrel at the next tick.
        assertFalse(store().isStale(OVERWORLD, pos));
        tick();
        assertTrue(store().isStale(OVERWORLD, pos));
    }

    // Search

    @Test
    void searchMatchesNameOrIdIgnoringCaseMostFirst() {
        barrel(2, 0, stack(OAK_LOG, 2), stack(IRON_INGOT, 5), stack(DIAMOND, 9));
        // "O" matches all three names regardless of case, and they are ordered by count: 9, 5,
        // then 2.
        assertEquals(List.of(DIAMOND, IRON_INGOT, OAK_LOG), search("O").stream().map(SearchResultEntry::item).toList());
        assertEquals(List.of(IRON_INGOT), search("iron ingot").stream().map(SearchResultEntry::item).toList());
        // An id registered as "oak_log" matches "minecraft:oak".
        assertEquals(List.of(OAK_LOG), search("minecraft:oak").stream().map(SearchResultEntry::item).toList());
    }

    @Test
    void searchSkipsFarContainersAndOtherDimensions() {
        // The barrel is 300 blocks from the player, past the default limit of 256.
        barrel(300, 0, stack(DIAMOND, 1));
        store().store(new ContainerRecord(new class_2338(5, 64, 5), dimension("the_nether"), "barrel",
            List.of(stack(DIAMOND, 1)), System.currentTimeMillis(), null));
        assertEquals(List.of(), search("diamond"));
    }

    @Test
    void brokenDoubleChestIsForgotten() {
        doubleChest();
        // Once the right half is replaced, a search forgets both halves, including the left half,
        // which is still a chest.
        place(RIGHT, new class_2248());
        search("diamond");
        assertEquals(0, store().size());
    }

    @Test
    void expiredRecordsAreDropped() {
        // The limit is 60,000 ms, and the second record is 61,000 ms old.
        Config.get().cacheExpirationMinutes = 1;
        barrel(2, 0, stack(DIAMOND, 3));
        // In a chunk with no blocks set: unloaded, so only its age can drop it.
        store().store(new ContainerRecord(new class_2338(40, 64, 40), OVERWORLD, "barrel",
            List.of(stack(DIAMOND, 1)), System.currentTimeMillis() - 61_000, null));
        // Only the new barrel is found and kept.
        assertEquals(1, search("diamond").get(0).containers().size());
        assertEquals(1, store().size());
    }

    // Highlight

    @Test
    void outlineColourFollowsCountBrackets() {
        barrel(2, 0, stack(DIAMOND, 40));
        barrel(4, 0, stack(DIAMOND, 4));
        barrel(6, 0, stack(DIAMOND, 3));
        SearchResultEntry diamonds = search("diamond").get(0);
        ContainerHighlightRenderer.highlightContainers(diamonds.containers(), diamonds.totalCount());
        String frame = output(ExampleHost::renderFrame);
        // The boxes are printed in the order given: 40 diamonds green, 4 yellow, 3 orange.
        assertTrue(frame.matches("(?s)box .*#00FF00.*\nbox .*#FFFF00.*\nbox .*#FF6600.*\n"), frame);
    }

    @Test
    void outlineFadesThenExpires() {
        barrel(2, 0, stack(DIAMOND, 40));
        ContainerHighlightRenderer.highlightSingle(search("diamond").get(0).containers().get(0));
        // 170 of the default 200 ticks have passed, and the outline is drawn at alpha 0.75.
        CLIENT.field_1687.time += 170;
        assertTrue(output(ExampleHost::renderFrame).contains("alpha 0.75"));
        CLIENT.field_1687.time += 30;
        // At 200 ticks nothing is drawn.
        assertEquals("", output(ExampleHost::renderFrame));
    }

    // Persist

    @Test
    void multiplayerRecordsAreSavedUnderTheServerAddress() {
        disconnect();
        join(null, "mc.example.net:25565", new class_2338(0, 64, 0));
        barrel(2, 0, stack(DIAMOND, 3));
        disconnect();
        // The colon in the address becomes an underscore in the "mp_" file name.
        assertTrue(Files.exists(DATA.resolve("mp_mc.example.net_25565.json")));
    }

    @Test
    void otherVersionIsRefusedAndMalformedRecordSkipped() throws Exception {
        disconnect();
        String good = "{\"pos\":[1,64,1],\"dimension\":\"minecraft:overworld\",\"containerType\":\"barrel\","
            + "\"timestamp\":1,\"contents\":[{\"item\":\"minecraft:diamond\",\"count\":2}]}";
        Files.writeString(DATA.resolve("sp_Test_World.json"), "{\"version\":2,\"containers\":[" + good + "]}");
        join("Test World", null, new class_2338(0, 64, 0));
        // The version 2 file is refused as a whole, even its valid record.
        assertEquals(0, store().size());
        disconnect();
        Files.writeString(DATA.resolve("sp_Test_World.json"),
            "{\"version\":1,\"containers\":[{\"pos\":[1]}," + good + "]}");
        join("Test World", null, new class_2338(0, 64, 0));
        assertEquals(2, store().get(OVERWORLD, new class_2338(1, 64, 1)).getContents().get(0).method_7947());
        // The record with the short pos is skipped and the valid one loads.
        assertEquals(1, store().size());
    }

    @Test
    void recordsAreSavedEvery6000Ticks() {
        barrel(2, 0, stack(DIAMOND, 3));
        // No ticks ran between join and here, so after 5999 ticks nothing has been saved; the
        // 6000th tick writes the file.
        for (int i = 1; i < 6000; i++) tick();
        assertFalse(Files.exists(DATA.resolve("sp_Test_World.json")));
        tick();
        assertTrue(Files.exists(DATA.resolve("sp_Test_World.json")));
    }

    // Search screen

    @Test
    void screenShowsNoDataPlaceholderAndNoResultsTexts() {
        pressKey(GLFW.GLFW_KEY_G);
        tick();
        // The store is empty, so the screen shows its placeholder instead of the grey hint.
        assertTrue(output(ExampleHost::renderFrame).contains("No containers remembered yet"));
        store().store(new ContainerRecord(new class_2338(5, 64, 5), OVERWORLD, "barrel",
            List.of(stack(DIAMOND, 1)), System.currentTimeMillis(), null));
        assertTrue(output(ExampleHost::renderFrame).contains("#888888 Type an item name"));
        type("zzz");
        tick();
        assertTrue(output(ExampleHost::renderFrame).contains("No matching items found."));
    }

    @Test
    void resultsScrollWithinTheirBounds() {
        // Ten barrels, from x=2 to x=11, one diamond each.
        for (int x = 2; x < 12; x++) barrel(x, 0, stack(DIAMOND, 1));
        pressKey(GLFW.GLFW_KEY_G);
        tick();
        type("diamond");
        tick();
        scroll(-5);
        // The list moves up by 16 pixels, and scroll(5) stops at the top row's starting y of 74.
        assertTrue(output(ExampleHost::renderFrame).contains("text 103 58 #FFFFFF Diamond"));
        scroll(5);
        assertTrue(output(ExampleHost::renderFrame).contains("text 103 74 #FFFFFF Diamond"));
    }
}
