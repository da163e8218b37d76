/*
 * Shows a centred search panel: typing a query lists matching items from the client memory store,
 * with each item followed by the containers that hold it, and a click highlights those containers.
 * Each tick compares the field text with lastQuery and runs SearchManager.search only when the
 * text has changed. Rendering and click handling then both read the cached results list. Both walk
 * the same layout: a 20-pixel item row, then one 14-pixel row per container, starting at
 * resultsTop minus scrollOffset. Scrolling clamps scrollOffset against the summed height of those
 * rows.
 */
package com.syvino.gui;

import com.syvino.SyviNoClient;
import com.syvino.render.ContainerHighlightRenderer;
import com.syvino.search.SearchManager;
import com.syvino.search.SearchResultEntry;

import java.util.Collections;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

/**
 * Main search UI screen.
 */
@Environment(EnvType.CLIENT)
public class SearchScreen extends class_437 {

    private static final int PANEL_WIDTH = 280;
    /**
     * Row heights must stay in step across the render walk, the click walk and
     * calculateTotalHeight, or clicks land on the wrong row.
     */
    private static final int ROW_HEIGHT = 20;
    private static final int CONTAINER_ROW_HEIGHT = 14;
    private static final int PANEL_PADDING = 8;
    /**
     * Used twice: as the panel's top offset and as the gap from the panel top to the results area,
     * which leaves room for the search field.
     */
    private static final int HEADER_HEIGHT = 30;

    private class_342 searchField;
    /**
     * Starts as an empty list so render, click and scroll work before any search has run.
     */
    private List<SearchResultEntry> results = Collections.emptyList();
    private int scrollOffset = 0;
    /**
     * Starts equal to an empty field, so no search runs until the text changes.
     */
    private String lastQuery = "";

    public SearchScreen() {
        super(class_2561.method_43471("syvino.gui.search.title"));
    }

    @Override
    protected void method_25426() {
        // Centres the panel horizontally, e.g. (520 - 280) / 2 = 120 on a 520-wide screen; render
        // and click recompute this from the current width.
        int panelLeft = (this.field_22789 - PANEL_WIDTH) / 2;
        int panelTop = HEADER_HEIGHT;

        searchField = new class_342(
                this.field_22793,
                panelLeft + PANEL_PADDING,
                panelTop + PANEL_PADDING,
                PANEL_WIDTH - PANEL_PADDING * 2,
                18,
                class_2561.method_43471("syvino.gui.search.placeholder")
        );
        // Caps query input at 100 characters.
        searchField.method_1880(100);
        searchField.method_25365(true);
        searchField.method_47404(class_2561.method_43471("syvino.gui.search.placeholder"));
        // Registered as a child so it receives input; render draws the field explicitly.
        this.method_25429(searchField);
        // Focusing the field up front lets typing work without clicking it first.
        this.method_25395(searchField);
    }

    @Override
    public void method_25393() {
        super.method_25393();
        String currentQuery = searchField.method_1882();
        if (!currentQuery.equals(lastQuery)) {
            lastQuery = currentQuery;
            // The old offset may point past the end of the new, possibly shorter, list, so it
            // resets.
            scrollOffset = 0;
            runSearch();
        }
    }

    private void runSearch() {
        class_310 mc = class_310.method_1551();
        // A world and a player are both required; the player's block position is passed so the
        // search can work out container distances.
        if (mc.field_1687 != null && mc.field_1724 != null) {
            results = SearchManager.search(lastQuery,
                    SyviNoClient.getMemoryStore(),
                    mc.field_1687,
                    mc.field_1724.method_24515());
        } else {
            // With no world loaded, the screen shows an empty result list instead of stale hits.
            results = Collections.emptyList();
        }
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        this.method_25420(graphics);

        int panelLeft = (this.field_22789 - PANEL_WIDTH) / 2;
        int panelTop = HEADER_HEIGHT;
        // Leaves 20 pixels below the panel for the legend drawn at panelBottom + 4.
        int panelBottom = this.field_22790 - 20;

        // Panel background
        graphics.method_25294(panelLeft, panelTop, panelLeft + PANEL_WIDTH, panelBottom, 0xCC1A1A2E);
        // Panel border
        graphics.method_25294(panelLeft, panelTop, panelLeft + PANEL_WIDTH, panelTop + 1, 0xFF4A4A6A);
        graphics.method_25294(panelLeft, panelBottom - 1, panelLeft + PANEL_WIDTH, panelBottom, 0xFF4A4A6A);
        graphics.method_25294(panelLeft, panelTop, panelLeft + 1, panelBottom, 0xFF4A4A6A);
        graphics.method_25294(panelLeft + PANEL_WIDTH - 1, panelTop, panelLeft + PANEL_WIDTH, panelBottom, 0xFF4A4A6A);

        // Title
        graphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, panelTop - 14, 0xFFFFFF);

        // Search field
        searchField.method_25394(graphics, mouseX, mouseY, partialTick);

        // Results area
        int resultsTop = panelTop + HEADER_HEIGHT + PANEL_PADDING;
        int resultsBottom = panelBottom - PANEL_PADDING;
        int contentLeft = panelLeft + PANEL_PADDING;
        int contentRight = panelLeft + PANEL_WIDTH - PANEL_PADDING;

        // Enable scissor (clipping) for results area
        graphics.method_44379(contentLeft, resultsTop, contentRight, resultsBottom);

        // An empty query shows the no-data message when the store has nothing recorded, otherwise
        // the placeholder hint.
        if (lastQuery.isEmpty()) {
            int storeSize = SyviNoClient.getMemoryStore().size();
            String msg = storeSize == 0 ?
                    class_2561.method_43471("syvino.gui.search.no_data").getString() :
                    class_2561.method_43471("syvino.gui.search.placeholder").getString();
            graphics.method_25300(this.field_22793, msg,
                    this.field_22789 / 2, resultsTop + 20, 0x888888);
        } else if (results.isEmpty()) {
            graphics.method_25300(this.field_22793,
                    class_2561.method_43471("syvino.gui.search.no_results").getString(),
                    this.field_22789 / 2, resultsTop + 20, 0x888888);
        } else {
            // Rows begin scrollOffset pixels above the results top; rows outside the clipped area
            // are skipped, but y still advances past them.
            int y = resultsTop - scrollOffset;

            for (int i = 0; i < results.size(); i++) {
                SearchResultEntry entry = results.get(i);

                int rowBottom = y + ROW_HEIGHT;
                
                // Only render if visible
                if (rowBottom > resultsTop && y < resultsBottom) {
                    // Row highlight on hover
                    boolean hovered = mouseX >= contentLeft && mouseX <= contentRight
                            && mouseY >= Math.max(y, resultsTop) && mouseY < Math.min(rowBottom, resultsBottom);
                    // The hover band is bounded by the clipped area, so a partly hidden row reacts
                    // only over its visible part.
                    if (hovered) {
                        graphics.method_25294(contentLeft, y, contentRight, rowBottom, 0x40FFFFFF);
                    }

                    // Item icon
                    class_1799 displayStack = new class_1799(entry.item(), 1);
                    // The icon sits 2 pixels into the row; the name starts at +22 to clear it.
                    graphics.method_51427(displayStack, contentLeft + 2, y + 2);

                    // Item name
                    String name = entry.displayName();
                    // Names wider than 180 pixels are cut to 174 pixels and get "...", keeping
                    // them clear of the right-aligned count.
                    if (this.field_22793.method_1727(name) > 180) {
                        name = this.field_22793.method_27523(name, 174) + "...";
                    }
                    graphics.method_25303(this.field_22793, name, contentLeft + 22, y + 6, 0xFFFFFF);

                    // Total count
                    String countStr = "x" + entry.totalCount();
                    // The count is right-aligned 4 pixels inside the content edge.
                    int countWidth = this.field_22793.method_1727(countStr);
                    graphics.method_25303(this.field_22793, countStr,
                            contentRight - countWidth - 4, y + 6, 0xAAFF55);
                }
                
                // y advances whether or not the row was drawn, so container rows stay aligned
                // below their item.
                y = rowBottom;

                // Container sub-entries
                for (SearchResultEntry.ContainerMatch container : entry.containers()) {
                    int subRowBottom = y + CONTAINER_ROW_HEIGHT;
                    
                    if (subRowBottom > resultsTop && y < resultsBottom) {
                        boolean subHovered = mouseX >= contentLeft && mouseX <= contentRight
                                && mouseY >= Math.max(y, resultsTop) && mouseY < Math.min(subRowBottom, resultsBottom);
                        if (subHovered) {
                            graphics.method_25294(contentLeft, y, contentRight, subRowBottom, 0x30FFFFFF);
                        }

                        // Container info
                        String posStr = String.format("  %s at (%d, %d, %d) - %d",
                                capitalize(container.containerType()),
                                container.pos().method_10263(),
                                container.pos().method_10264(),
                                container.pos().method_10260(),
                                container.count());

                        // Stale containers are drawn in a different colour and get a trailing "
                        // ?".
                        int posColor = container.stale() ? 0xFFAA00 : 0xAAAAAA;
                        String displayStr = container.stale() ? posStr + " ?" : posStr;
                        graphics.method_25303(this.field_22793, displayStr, contentLeft + 6, y + 3, posColor);

                        // Distance and age on the right
                        String distStr = String.format("%.0fm", container.distance());
                        // Distance is right-aligned 4 pixels from the edge. Age ends at
                        // contentRight - distWidth - 10, leaving a 6-pixel gap before the
                        // distance.
                        int distWidth = this.field_22793.method_1727(distStr);
                        graphics.method_25303(this.field_22793, distStr, contentRight - distWidth - 4, y + 3, 0x777777);

                        // Age
                        String ageStr = formatAge(container.timestamp());
                        int ageColor = getAgeColor(container.timestamp());
                        int ageWidth = this.field_22793.method_1727(ageStr);
                        graphics.method_25303(this.field_22793, ageStr, contentRight - distWidth - ageWidth - 10, y + 3, ageColor);
                    }
                    
                    // Advances even for hidden sub-rows, matching the click walk.
                    y = subRowBottom;
                }
            }
        }

        // Clipping ends here so the legend below the panel is not cut off.
        graphics.method_44380();

        // Legend
        if (!results.isEmpty()) {
            // The legend is shown only when there are results to click.
            graphics.method_25300(this.field_22793,
                    class_2561.method_43471("syvino.gui.search.highlight_all").getString(),
                    this.field_22789 / 2, panelBottom + 4, 0x666666);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Children get the click first, so clicks on the search field are not treated as row
        // clicks.
        if (super.method_25402(mouseX, mouseY, button)) return true;

        if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            int panelLeft = (this.field_22789 - PANEL_WIDTH) / 2;
            int panelTop = HEADER_HEIGHT;
            int resultsTop = panelTop + HEADER_HEIGHT + PANEL_PADDING;
            // Same as render's panelBottom - PANEL_PADDING, so the clickable area matches the
            // drawn area.
            int resultsBottom = this.field_22790 - 20 - PANEL_PADDING;
            int contentLeft = panelLeft + PANEL_PADDING;
            int contentRight = panelLeft + PANEL_WIDTH - PANEL_PADDING;

            // Clicks outside the results area fall through unhandled.
            if (mouseX < contentLeft || mouseX > contentRight || mouseY < resultsTop || mouseY > resultsBottom) {
                return false;
            }

            // Repeats the render walk with the same offset. A click on an item row highlights all
            // its containers with the item's total. A click on a container row highlights only
            // that container. Either way the screen closes.
            int y = resultsTop - scrollOffset;
            for (SearchResultEntry entry : results) {
                int rowBottom = y + ROW_HEIGHT;
                if (mouseY >= y && mouseY < rowBottom) {
                    // Clicked main row — highlight all containers
                    ContainerHighlightRenderer.highlightContainers(
                            entry.containers(), entry.totalCount());
                    this.method_25419();
                    return true;
                }
                y = rowBottom;

                for (SearchResultEntry.ContainerMatch container : entry.containers()) {
                    int subRowBottom = y + CONTAINER_ROW_HEIGHT;
                    if (mouseY >= y && mouseY < subRowBottom) {
                        // Clicked specific container — highlight just that one
                        ContainerHighlightRenderer.highlightSingle(container);
                        this.method_25419();
                        return true;
                    }
                    y = subRowBottom;
                }
            }
        }

        return false;
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollY) {
        if (super.method_25401(mouseX, mouseY, scrollY)) return true;

        // Each scroll step moves 10 pixels; a positive scrollY lowers the offset, scrolling toward
        // the top.
        scrollOffset -= (int)(scrollY * 10);
        scrollOffset = Math.max(0, scrollOffset);

        // Clamp to content height
        int totalHeight = calculateTotalHeight();
        // Equals resultsBottom - resultsTop. With height 300: 300 - 20 - 8 - 30 - 30 - 8 = 204,
        // matching 272 - 68.
        int visibleHeight = this.field_22790 - 20 - PANEL_PADDING - HEADER_HEIGHT - HEADER_HEIGHT - PANEL_PADDING;
        // The largest offset shows the last row at the bottom. If content is shorter than the
        // view, e.g. 3 items with 2 containers each = 144 < 204, the offset stays 0.
        scrollOffset = Math.min(scrollOffset, Math.max(0, totalHeight - visibleHeight));

        return true;
    }

    /**
     * Sums 20 per item plus 14 per container, the same heights the render and click walks use.
     */
    private int calculateTotalHeight() {
        int height = 0;
        for (SearchResultEntry entry : results) {
            height += ROW_HEIGHT;
            height += entry.containers().size() * CONTAINER_ROW_HEIGHT;
        }
        return height;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // While the field is focused, every key except Escape goes to the field and counts as
        // handled, even if the field ignores it. Escape still reaches the screen's own handling.
        if (searchField.method_25370() && keyCode != GLFW.GLFW_KEY_ESCAPE) {
            searchField.method_25404(keyCode, scanCode, modifiers);
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25400(char codePoint, int modifiers) {
        // Typed characters go to the field only while it has focus.
        if (searchField.method_25370()) {
            return searchField.method_25400(codePoint, modifiers);
        }
        return super.method_25400(codePoint, modifiers);
    }

    @Override
    public boolean method_25421() {
        // Returning false keeps the game running while the screen is open.
        return false;
    }

    /**
     * Uppercases the first character and turns underscores into spaces in the rest, e.g.
     * "trapped_chest" becomes "Trapped chest"; null and empty strings are returned as they are.
     */
    private static String capitalize(String s) {
        if (s == null || s.isEmpty()) return s;
        return s.substring(0, 1).toUpperCase() + s.substring(1).replace('_', ' ');
    }

    /**
     * Shows only the largest whole unit, truncating, e.g. 5,400,000 ms gives 5400 s, then 90 m,
     * then "1h". Timestamps in the future show as "0s".
     */
    private static String formatAge(long timestampMillis) {
        long ageSeconds = (System.currentTimeMillis() - timestampMillis) / 1000;
        if (ageSeconds < 0) ageSeconds = 0;

        if (ageSeconds < 60) return ageSeconds + "s";
        long ageMinutes = ageSeconds / 60;
        if (ageMinutes < 60) return ageMinutes + "m";
        long ageHours = ageMinutes / 60;
        if (ageHours < 24) return ageHours + "h";
        long ageDays = ageHours / 24;
        return ageDays + "d";
    }

    private static int getAgeColor(long timestampMillis) {
        // Bands use whole minutes, so an age of 4 min 59 s gives 4 and falls in the first band.
        long ageMinutes = (System.currentTimeMillis() - timestampMillis) / 60000;
        if (ageMinutes < 5) return 0x55FF55;   // green - very fresh
        if (ageMinutes < 30) return 0xFFFF55;  // yellow - fresh
        if (ageMinutes < 60) return 0xFFAA55;  // orange - aging
        return 0xFF5555;                        // red - stale
    }
}
