// Stand-in for Minecraft's ShapedRecipe: keeps its grid; no crafting table.
package net.minecraft.item.crafting;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;

public class ShapedRecipe extends StandInRecipe {
    /**
     * Minecraft keeps these fields private and offers getters for them; this stub makes them
     * public.
     */
    public final String group;
    public final int width, height;
    public final NonNullList<Ingredient> inputs;

    public ShapedRecipe(ResourceLocation id, String group, int width, int height, NonNullList<Ingredient> inputs, ItemStack result) {
        super(id, IRecipeType.CRAFTING, result);
        this.group = group;
        this.width = width;
        this.height = height;
        this.inputs = inputs;
    }
}
