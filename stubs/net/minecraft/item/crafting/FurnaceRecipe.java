// Stand-in for Minecraft's FurnaceRecipe: keeps what it is given; no furnace.
package net.minecraft.item.crafting;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

public class FurnaceRecipe extends StandInRecipe {
    /**
     * Minecraft keeps these fields protected in a shared cooking-recipe base class; this stub
     * makes them public.
     */
    public final String group;
    public final Ingredient input;
    public final float experience;
    public final int cookingTime;

    public FurnaceRecipe(ResourceLocation id, String group, Ingredient input, ItemStack result, float experience, int cookingTime) {
        super(id, IRecipeType.SMELTING, result);
        this.group = group;
        this.input = input;
        this.experience = experience;
        this.cookingTime = cookingTime;
    }
}
