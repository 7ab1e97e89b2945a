// Stand-in for Minecraft's SmithingRecipe: keeps what it is given; no smithing table.
package net.minecraft.item.crafting;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

public class SmithingRecipe extends StandInRecipe {
    public final Ingredient base, addition;

    public SmithingRecipe(ResourceLocation id, Ingredient base, Ingredient addition, ItemStack result) {
        super(id, IRecipeType.SMITHING, result);
        this.base = base;
        this.addition = addition;
    }
}
