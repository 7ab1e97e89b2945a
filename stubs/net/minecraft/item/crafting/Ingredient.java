// Stand-in for Minecraft's Ingredient: the items that a recipe slot accepts.
package net.minecraft.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IItemProvider;

public class Ingredient implements Predicate<ItemStack> {
    // EMPTY
    public static final Ingredient field_193370_a = new Ingredient();

    private final List<Item> items = new ArrayList<>();

    // fromItems
    public static Ingredient func_199804_a(IItemProvider... items) {
        Ingredient ingredient = new Ingredient();
        for (IItemProvider item : items) ingredient.items.add(item.asItem());
        return ingredient;
    }

    @Override
    public boolean test(ItemStack stack) {
        // An empty ingredient rejects an empty stack here; in Minecraft it accepts one.
        return !stack.func_190926_b() && items.contains(stack.func_77973_b());
    }
}
