// Stand-in for Forge's BrewingRecipeRegistry: keeps the recipes and answers the brewing stand.
package net.minecraftforge.common.brewing;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;

public class BrewingRecipeRegistry {
    private static final List<BiFunction<ItemStack, ItemStack, ItemStack>> RECIPES = new ArrayList<>();

    public static void addRecipe(Ingredient input, Ingredient ingredient, ItemStack output) {
        RECIPES.add((in, with) -> input.test(in) && ingredient.test(with) ? output : null);
    }

    // The output of the first recipe that takes both stacks, or null.
    public static ItemStack getOutput(ItemStack input, ItemStack ingredient) {
        for (BiFunction<ItemStack, ItemStack, ItemStack> recipe : RECIPES) {
            ItemStack output = recipe.apply(input, ingredient);
            if (output != null) return output;
        }
        return null;
    }
}
