// Stand-in for Minecraft's ItemStack: an item and a count.
package net.minecraft.item;

import net.minecraft.util.IItemProvider;

public class ItemStack {
    private final Item item;
    private final int count;

    public ItemStack(IItemProvider item) {
        this(item, 1);
    }

    public ItemStack(IItemProvider item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    // isEmpty
    public boolean func_190926_b() {
        // An air stack is not empty here; Minecraft's isEmpty treats air as empty.
        return item == null || count <= 0;
    }

    // getItem
    public Item func_77973_b() {
        return item;
    }

    public int getCount() {
        return count;
    }
}
