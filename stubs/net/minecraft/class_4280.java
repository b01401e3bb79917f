package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Stand-in for Minecraft's AlwaysSelectedEntryListWidget and its Entry. */
public abstract class class_4280<E extends class_4280.class_4281<E>> extends class_339 {
    private final List<E> entries = new ArrayList<>();
    private final int itemHeight;
    private E selected;

    protected class_4280(class_310 client, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, null);
        this.itemHeight = itemHeight;
    }

    public int method_25322() { return 220; }

    public List<E> method_25396() { return entries; }

    public void method_25314(Collection<E> newEntries) {
        entries.clear();
        selected = null;
        entries.addAll(newEntries);
    }

    public void method_25313(E entry) { selected = entry; }

    public E method_25334() { return selected; }

    public E method_25336() { return selected; }

    public class_364 method_25399() { return selected; }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // No scroll offset here; Minecraft's list subtracts the scroll amount.
        int i = (int) Math.floor((mouseY - y - 4) / itemHeight);
        return isOver(mouseX, mouseY) && i >= 0 && i < entries.size() && entries.get(i).method_25402(mouseX, mouseY, button);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Rows past the height are skipped; Minecraft scrolls to them.
        for (int i = 0; i < entries.size() && (i + 1) * itemHeight + 4 <= height; i++) {
            entries.get(i).method_25343(context, i, y + 4 + i * itemHeight, width / 2 - method_25322() / 2 + 2, method_25322(),
                    itemHeight - 4, mouseX, mouseY, entries.get(i) == selected, delta);
        }
    }

    public abstract static class class_4281<E extends class_4281<E>> implements class_364 {
        public abstract void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight,
                int mouseX, int mouseY, boolean hovered, float tickDelta);

        public abstract class_2561 method_37006();
    }
}
