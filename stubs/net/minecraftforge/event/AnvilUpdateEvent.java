// Stand-in for Forge's AnvilUpdateEvent: fired when both anvil slots hold an item; keeps what a handler sets.
package net.minecraftforge.event;

import net.minecraft.item.ItemStack;

public class AnvilUpdateEvent {
    private final ItemStack left, right;
    public ItemStack output;
    public int cost, materialCost;

    public AnvilUpdateEvent(ItemStack left, ItemStack right) {
        this.left = left;
        this.right = right;
    }

    public ItemStack getLeft() {
        return left;
    }

    public ItemStack getRight() {
        return right;
    }

    public void setOutput(ItemStack output) {
        this.output = output;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public void setMaterialCost(int materialCost) {
        this.materialCost = materialCost;
    }
}
