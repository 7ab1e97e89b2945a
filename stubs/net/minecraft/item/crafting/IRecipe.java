// Stand-in for Minecraft's IRecipe: a recipe with a type, an id and a result.
package net.minecraft.item.crafting;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

public interface IRecipe<C> {
    // getType
    IRecipeType<?> func_222127_g();

    // getId
    ResourceLocation func_199560_c();

    ItemStack getResult();
}
