/*
 * Two-tab screen: the history tab lists recorded entries newest first, filtered by the search
 * text, and lets the user trust the selected entry's player or clear the history after a
 * confirmation; the settings tab holds toggles that write straight to CallaLinClient and its
 * managers. Widgets are rebuilt on each method_25426 call, while the tab, filter and static
 * lastTab fields survive, so switching tabs or returning from the confirmation keeps the user's
 * place. The list stays in sync with HistoryManager through a revision number checked in
 * method_25393. Every selection change passes through HistoryList.method_25313, which updates the
 * trust button. The open key closes the screen unless a text field has focus.
 */
package com.callalin.client;

import com.callalin.core.TelemetryManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_410;
import net.minecraft.class_4185;
import net.minecraft.class_4280;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_5676;

import org.jetbrains.annotations.Nullable;

/**
 * The mod's main UI: a GUI to browse event history (filter, trust, clear) and change settings.
 */
public class IntruderScreen extends ScreenCompat.KeyClosableScreen {

    /**
     * Layout sizes in pixels; ROW_SPACING is BUTTON_HEIGHT plus a 4-pixel gap so stacked toggles
     * never overlap, and CONTENT_Y starts below the tab row, which runs from TABS_Y 24 to 44.
     */
    private static final int BUTTON_HEIGHT = 20;
    private static final int TAB_WIDTH = 100;
    private static final int SETTING_WIDTH = 200;
    private static final int ROW_SPACING = 24;
    private static final int TABS_Y = 24;
    private static final int CONTENT_Y = 52;

    /**
     * The last-opened tab is remembered across opens so the screen returns to the user's place.
     */
    private static Tab lastTab = Tab.HISTORY;

    public enum Tab {
        HISTORY,
        SETTINGS
    }

    /**
     * Screen shown again when this one closes, through method_25419 and the Done buttons.
     */
    private final class_437 parent;
    private Tab tab;
    /**
     * Search text kept outside the widgets so it survives each rebuild and is copied back into the
     * new search box.
     */
    private String filter = "";
    /**
     * These widget references exist only while the history tab is built; on the settings tab they
     * stay null, which is why refreshHistory and updateTrustButton check for null first.
     */
    private HistoryList historyList;
    private class_342 searchBox;
    private class_4185 trustButton;
    /**
     * Revision of the history last copied into the list; -1 marks the list as not yet filled.
     */
    private int historyRevision = -1;

    /**
     * Opens on the last-used tab.
     */
    public IntruderScreen(class_437 parent) {
        this(parent, null);
    }

    /**
     * @param initialTab tab to show, or null to open on the last-used tab
     */
    public IntruderScreen(class_437 parent, @Nullable Tab initialTab) {
        super(class_2561.method_43471("callalin.screen.title"));
        this.parent = parent;
        // An explicit tab applies to this screen only and does not update lastTab; only switchTab
        // does.
        this.tab = initialTab == null ? lastTab : initialTab;
    }

    @Override
    protected void method_25426() {
        // Widgets are rebuilt on every init; clear the references to avoid stale state.
        this.historyList = null;
        this.searchBox = null;
        this.trustButton = null;

        // Centers the two tab buttons: with width 400, tabsX is 100 and the buttons span 100 to
        // 300.
        int tabsX = this.field_22789 / 2 - TAB_WIDTH;
        class_4185 historyTab = this.method_37063(class_4185.method_46430(class_2561.method_43471("callalin.screen.tab.history"),
                        button -> switchTab(Tab.HISTORY))
                .method_46434(tabsX, TABS_Y, TAB_WIDTH, BUTTON_HEIGHT).method_46431());
        class_4185 settingsTab = this.method_37063(class_4185.method_46430(class_2561.method_43471("callalin.screen.tab.settings"),
                        button -> switchTab(Tab.SETTINGS))
                .method_46434(tabsX + TAB_WIDTH, TABS_Y, TAB_WIDTH, BUTTON_HEIGHT).method_46431());
        // The button of the tab already shown gets false in field_22763 and the other gets true,
        // so only the other tab can be picked.
        historyTab.field_22763 = this.tab != Tab.HISTORY;
        settingsTab.field_22763 = this.tab != Tab.SETTINGS;

        if (this.tab == Tab.HISTORY) {
            initHistory();
        } else {
            initSettings();
        }
    }

    private void initHistory() {
        // The footer row sits 28 pixels above the bottom; content is at most 400 wide with
        // 10-pixel margins on narrow windows, e.g. width 300 gives contentWidth 280 and left 10.
        int footerY = this.field_22790 - 28;
        int contentWidth = Math.min(this.field_22789 - 20, 400);
        int left = this.field_22789 / 2 - contentWidth / 2;

        this.searchBox = new class_342(this.field_22793, left, CONTENT_Y, contentWidth, 20,
                class_2561.method_43471("callalin.screen.history.search"));
        this.searchBox.method_47404(class_2561.method_43471("callalin.screen.history.search").method_27692(class_124.field_1063));
        // Caps the filter text at 36 characters.
        this.searchBox.method_1880(36);
        // Restores the text kept in filter; the responder is attached afterwards, and
        // refreshHistory would return early anyway because historyList is still null here.
        this.searchBox.method_1852(this.filter);
        this.searchBox.method_1863(value -> {
            this.filter = value;
            refreshHistory();
        });
        this.method_37063(this.searchBox);

        int listTop = CONTENT_Y + 24;
        // The list fills the space between the search box and the footer: height 240 gives footerY
        // 212, listTop 76 and a list 132 high, and Math.max keeps the height at zero rather than
        // negative in very short windows.
        this.historyList = new HistoryList(this.field_22787, this.field_22789, Math.max(0, footerY - 4 - listTop), listTop,
                contentWidth);
        this.method_37063(this.historyList);
        // The new list is empty, so the old revision no longer describes it; refreshHistory then
        // fills it and records the current revision.
        this.historyRevision = -1;
        refreshHistory();

        // The three footer buttons share the width with two 4-pixel gaps and are centered: width
        // 400 gives buttonWidth 120 and buttonsX 16, placing the buttons at 16, 140 and 264.
        int buttonWidth = Math.min(120, (this.field_22789 - 40) / 3);
        int buttonsX = this.field_22789 / 2 - (buttonWidth * 3 + 8) / 2;
        this.trustButton = this.method_37063(class_4185.method_46430(class_2561.method_43471("callalin.screen.history.trust"), button -> trustSelected())
                .method_46434(buttonsX, footerY, buttonWidth, BUTTON_HEIGHT).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43471("callalin.screen.history.clear"), button -> confirmClear())
                .method_46434(buttonsX + buttonWidth + 4, footerY, buttonWidth, BUTTON_HEIGHT).method_46431());
        this.method_37063(class_4185.method_46430(class_5244.field_24334, button -> method_25419())
                .method_46434(buttonsX + (buttonWidth + 4) * 2, footerY, buttonWidth, BUTTON_HEIGHT).method_46431());
        // Needed because the trust button is created after refreshHistory ran, and that call's own
        // update returned early on the null guard.
        updateTrustButton();
    }

    private void initSettings() {
        int x = this.field_22789 / 2 - SETTING_WIDTH / 2;
        int y = CONTENT_Y + 4;

        // Each toggle starts from the current value, and its callback writes the change straight
        // to CallaLinClient or a manager, so this screen has no separate apply step.
        this.method_37063(class_5676.method_32613(CallaLinClient.isEnabled())
                .method_32617(x, y, SETTING_WIDTH, BUTTON_HEIGHT,
                        class_2561.method_43471("callalin.config.alerts"),
                        (button, value) -> CallaLinClient.setEnabled(value)));
        y += ROW_SPACING;

        // The managers are fetched once here and captured by the callbacks below.
        SettingsManager settings = CallaLinClient.getSettingsManager();
        this.method_37063(class_5676.method_32613(settings.isSoundEnabled())
                .method_32617(x, y, SETTING_WIDTH, BUTTON_HEIGHT,
                        class_2561.method_43471("callalin.config.sound"),
                        (button, value) -> settings.setSoundEnabled(value)));
        y += ROW_SPACING;

        this.method_37063(class_5676.method_32613(settings.isHudEnabled())
                .method_32617(x, y, SETTING_WIDTH, BUTTON_HEIGHT,
                        class_2561.method_43471("callalin.config.hud"),
                        (button, value) -> settings.setHudEnabled(value)));
        y += ROW_SPACING;

        TelemetryManager telemetry = CallaLinClient.getTelemetryManager();
        this.method_37063(class_5676.method_32613(telemetry.isEnabled())
                .method_32617(x, y, SETTING_WIDTH, BUTTON_HEIGHT,
                        class_2561.method_43471("callalin.config.telemetry"),
                        (button, value) -> telemetry.setEnabled(value)));

        // The settings tab has a single Done button, centered at the same width as the toggles.
        this.method_37063(class_4185.method_46430(class_5244.field_24334, button -> method_25419())
                .method_46434(this.field_22789 / 2 - SETTING_WIDTH / 2, this.field_22790 - 28, SETTING_WIDTH, BUTTON_HEIGHT).method_46431());
    }

    /**
     * Stores the choice in both the instance and the static lastTab, then method_41843 rebuilds
     * the widgets so method_25426 lays out the new tab; filter is kept across this.
     */
    private void switchTab(Tab newTab) {
        this.tab = newTab;
        lastTab = newTab;
        this.method_41843();
    }

    @Override
    public void method_25393() {
        super.method_25393();
        // Pick up history changes made elsewhere without reopening the screen.
        if (this.tab == Tab.HISTORY && this.historyRevision != CallaLinClient.getHistoryManager().getRevision()) {
            refreshHistory();
        }
    }

    /**
     * Rebuilds every row from the full history, restores the selection where possible and records
     * the revision so method_25393 stops triggering until the history changes again.
     */
    private void refreshHistory() {
        if (this.historyList == null) {
            return;
        }
        HistoryManager history = CallaLinClient.getHistoryManager();
        this.historyRevision = history.getRevision();
        HistoryRow selected = this.historyList.method_25334();
        // The selection is matched by object identity below, so it survives only when the same
        // entry object is still in the history and still passes the filter; otherwise reselect
        // stays null and the selection is cleared.
        HistoryManager.HistoryEntry previouslySelected = selected == null ? null : selected.entry;

        List<HistoryRow> rows = new ArrayList<>();
        HistoryRow reselect = null;
        List<HistoryManager.HistoryEntry> all = history.getEntries();
        for (int i = all.size() - 1; i >= 0; i--) { // newest first
            HistoryManager.HistoryEntry entry = all.get(i);
            if (HistoryFormat.matchesFilter(entry, this.filter)) {
                HistoryRow row = new HistoryRow(entry);
                rows.add(row);
                if (entry == previouslySelected) {
                    reselect = row;
                }
            }
        }
        // Setting the selection goes through HistoryList.method_25313, which also refreshes the
        // trust button.
        this.historyList.method_25314(rows);
        this.historyList.method_25313(reselect);
        updateTrustButton();
    }

    /**
     * The trust button is on only when the selected row's uuid parses and that player is not yet
     * trusted, so entries with a missing or malformed uuid can never be trusted from here.
     */
    private void updateTrustButton() {
        if (this.trustButton == null) {
            return;
        }
        HistoryRow selected = this.historyList == null ? null : this.historyList.method_25334();
        UUID uuid = selected == null ? null : selected.uuid();
        this.trustButton.field_22763 = uuid != null && !CallaLinClient.getTrustManager().isTrusted(uuid);
    }

    private void trustSelected() {
        HistoryRow selected = this.historyList.method_25334();
        UUID uuid = selected == null ? null : selected.uuid();
        if (uuid == null) {
            return;
        }
        // When the entry has no name, the uuid text is stored as the name.
        String name = selected.entry.name == null ? uuid.toString() : selected.entry.name;
        CallaLinClient.getTrustManager().trust(uuid, name);
        updateTrustButton();
    }

    private void confirmClear() {
        // Shows a yes/no confirmation, and both answers come back to this same instance, which
        // keeps its tab and filter because those fields outlive the widget rebuild.
        this.field_22787.method_1507(new class_410(confirmed -> {
            if (confirmed) {
                CallaLinClient.getHistoryManager().clear();
            }
            this.field_22787.method_1507(this);
        }, class_2561.method_43471("callalin.screen.history.clear.title"),
                class_2561.method_43471("callalin.screen.history.clear.message")));
    }

    @Override
    protected boolean canCloseWithOpenKey() {
        // Returns false while a text field such as the search box has focus, so typing the open
        // key's letter into the filter does not close the screen.
        return !(this.method_25399() instanceof class_342);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        // The title is centered at y 10, above the tab row.
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 10, -1);

        // For an empty list, a blank filter means there is no history at all; otherwise the
        // message names the trimmed filter text. searchBox is built together with historyList on
        // this tab.
        if (this.tab == Tab.HISTORY && this.historyList != null && this.historyList.method_25396().isEmpty()) {
            class_2561 empty = this.searchBox.method_1882().isBlank()
                    ? class_2561.method_43471("callalin.command.history.empty")
                    : class_2561.method_43469("callalin.command.history.not_found",
                    class_2561.method_43470(this.searchBox.method_1882().trim()).method_27692(class_124.field_1054));
            context.method_27534(this.field_22793, empty.method_27661().method_27692(class_124.field_1080), this.field_22789 / 2,
                    this.historyList.method_46427() + 20, -1);
        } else if (this.tab == Tab.SETTINGS) {
            // Fixed y: the four toggles run from 56 to 148 (56 + 3 × 24 + 20), so the hints at 160
            // and 172 sit just below them.
            int y = 160;
            context.method_27534(this.field_22793,
                    class_2561.method_43469("callalin.screen.settings.key_hint",
                                    CallaLinClient.getOpenKey().method_16007().method_27661()
                                            .method_27692(class_124.field_1054))
                            .method_27692(class_124.field_1080),
                    this.field_22789 / 2, y, -1);
            context.method_27534(this.field_22793,
                    class_2561.method_43471("callalin.config.hint").method_27692(class_124.field_1080),
                    this.field_22789 / 2, y + 12, -1);
        }
    }

    @Override
    public void method_25419() {
        // Returns to parent instead of dropping back to the game; the Done buttons and the open
        // key both end here.
        this.field_22787.method_1507(this.parent);
    }

    /**
     * A scrolling list whose rows are 26 pixels high, enough for the two text lines drawn at y and
     * y + 12.
     */
    private class HistoryList extends class_4280<HistoryRow> {

        private final int rowWidth;

        HistoryList(class_310 client, int width, int height, int y, int rowWidth) {
            super(client, width, height, y, 26);
            this.rowWidth = rowWidth;
        }

        /**
         * Rows take the content width shared with the search box instead of the list's default.
         */
        @Override
        public int method_25322() {
            return this.rowWidth;
        }

        /**
         * Every selection change, whether from a click or from refreshHistory, passes through here
         * so the trust button tracks the selection.
         */
        @Override
        public void method_25313(HistoryRow row) {
            super.method_25313(row);
            IntruderScreen.this.updateTrustButton();
        }

        @Nullable
        @Override
        public class_364 method_25399() {
            return super.method_25336();
        }
    }

    private class HistoryRow extends ScreenCompat.ListEntry<HistoryRow> {

        private final HistoryManager.HistoryEntry entry;

        HistoryRow(HistoryManager.HistoryEntry entry) {
            this.entry = entry;
        }

        /**
         * Parses the stored uuid text and returns null, instead of throwing, when the text is
         * missing or not a valid UUID.
         */
        @Nullable
        UUID uuid() {
            try {
                return this.entry.uuid == null ? null : UUID.fromString(this.entry.uuid);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }

        /**
         * Falls back to the raw uuid text when no name was recorded; if both are null, the result
         * is null.
         */
        private String displayName() {
            return this.entry.name == null ? this.entry.uuid : this.entry.name;
        }

        @Override
        public class_2561 method_37006() {
            return class_2561.method_43470(displayName());
        }

        /**
         * Selects through the list so that the method_25313 override updates the trust button.
         */
        @Override
        protected void onClicked() {
            IntruderScreen.this.historyList.method_25313(this);
        }

        @Override
        protected void renderRow(class_332 context, int x, int y, int right) {
            long now = System.currentTimeMillis();
            UUID uuid = uuid();
            // Trust is checked on every draw, so a player trusted from the button shows the new
            // color and suffix at once.
            boolean trusted = uuid != null && CallaLinClient.getTrustManager().isTrusted(uuid);

            // Line 1: player name plus a trusted marker.
            class_2561 name = class_2561.method_43470(displayName()).method_27692(trusted ? class_124.field_1060 : class_124.field_1054);
            if (trusted) {
                name = name.method_27661().method_10852(class_2561.method_43471("callalin.screen.history.trusted_suffix")
                        .method_27692(class_124.field_1077));
            }
            context.method_51439(IntruderScreen.this.field_22793, name, x, y, -1, false);

            // Line 1, right aligned: near, or gone with how long ago.
            class_2561 status;
            // A null exitedAt means the player is still near, and the time shown counts from
            // entry; otherwise the exit reason picks the label, and any reason other than
            // "LOGGED_OUT", including null, shows as leaving range.
            if (this.entry.exitedAt == null) {
                status = class_2561.method_43471("callalin.command.history.row_open").method_27692(class_124.field_1060)
                        .method_10852(class_2561.method_43470(" \u00b7 " + HistoryFormat.duration(now - this.entry.enteredAt))
                                .method_27692(class_124.field_1080));
            } else {
                boolean loggedOut = "LOGGED_OUT".equals(this.entry.exitReason);
                status = class_2561.method_43471(loggedOut ? "callalin.command.history.exit_logout"
                                : "callalin.command.history.exit_range")
                        .method_27692(loggedOut ? class_124.field_1061 : class_124.field_1075)
                        .method_10852(class_2561.method_43470(" \u00b7 ").method_27692(class_124.field_1080))
                        .method_10852(class_2561.method_43469("callalin.screen.history.ago",
                                        HistoryFormat.duration(now - this.entry.exitedAt))
                                .method_27692(class_124.field_1080));
            }
            // Right-aligned by subtracting the text's width from the row's right edge.
            context.method_51439(IntruderScreen.this.field_22793, status,
                    right - IntruderScreen.this.field_22793.method_27525(status), y, -1, false);

            // Line 2: when, where and for how long they stayed.
            long stayed = (this.entry.exitedAt == null ? now : this.entry.exitedAt) - this.entry.enteredAt;
            // For open entries, the stay counts up to now: entered at 1000 with now at 61000 gives
            // 60000 ms.
            String details = HistoryFormat.time(this.entry.enteredAt) + " \u00b7 "
                    + HistoryFormat.coords(this.entry.enterX, this.entry.enterY, this.entry.enterZ, this.entry.enterDimension)
                    + " \u00b7 " + HistoryFormat.duration(stayed);
            // The details are cut to the row width with method_27523 so long coordinates do not
            // run past the right edge; 0xFFA0A0A0 is opaque gray in ARGB.
            context.method_51433(IntruderScreen.this.field_22793,
                    IntruderScreen.this.field_22793.method_27523(details, right - x),
                    x, y + 12, 0xFFA0A0A0, false);
        }
    }
}
