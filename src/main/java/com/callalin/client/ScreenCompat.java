package com.callalin.client;

import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_4280;
import net.minecraft.class_437;

/**
 * Screen helpers shared by the mod's screens: the open-UI keybind, a screen that key may close,
 * and a custom-rendered list row.
 */
public final class ScreenCompat {

    /**
     * Holder of static helpers and nested types only; it is never instantiated.
     */
    private ScreenCompat() {
    }

    /**
     * @return the mod's open-UI keybind (I by default)
     */
    public static class_304 createOpenKey() {
        return new class_304("key.callalin.open", class_3675.class_307.field_1668,
                73, "key.category.callalin.main");
    }

    /**
     * A screen the open-UI keybind may close, when input focus allows it.
     */
    public abstract static class KeyClosableScreen extends class_437 {

        protected KeyClosableScreen(class_2561 title) {
            super(title);
        }

        /**
         * @return true when the open key may close this screen
         */
        protected abstract boolean canCloseWithOpenKey();

        @Override
        public boolean method_25404(int keyCode, int scanCode, int modifiers) {
            // The focus check runs first, so a focused text field keeps the key. The match uses
            // the current binding, and a match is consumed.
            if (canCloseWithOpenKey() && CallaLinClient.getOpenKey().method_1417(keyCode, scanCode)) {
                this.method_25419();
                return true;
            }
            return super.method_25404(keyCode, scanCode, modifiers);
        }
    }

    /**
     * A list row that draws itself through {@link #renderRow} and reports clicks through {@link #onClicked}.
     *
     * @param <E> the row's own type
     */
    public abstract static class ListEntry<E extends ListEntry<E>> extends class_4280.class_4281<E> {

        /**
         * Renders the row; {@code right} is the row's right edge.
         */
        protected abstract void renderRow(class_332 context, int x, int y, int right);

        protected abstract void onClicked();

        @Override
        public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight,
                int mouseX, int mouseY, boolean hovered, float tickDelta) {
            // The right edge sits 4 px inside the entry. For example, x 10 and width 400 give 406.
            renderRow(context, x, y, x + entryWidth - 4);
        }

        @Override
        public boolean method_25402(double mouseX, double mouseY, int button) {
            // Any mouse button triggers the row and the click is consumed.
            onClicked();
            return true;
        }
    }
}
