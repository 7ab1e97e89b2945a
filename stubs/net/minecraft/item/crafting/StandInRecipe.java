// Part of the stand-in for Minecraft's recipes: what the shaped, furnace and smithing recipes share.
package net.minecraft.item.crafting;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

abstract class StandInRecipe implements IRecipe<Object> {
    private final ResourceLocation id;
    private final ItemStack result;
    private final IRecipeType<?> type;

    StandInRecipe(ResourceLocation id, IRecipeType<?> type, ItemStack result) {
        this.id = id;
        this.type = type;
        this.result = result;
    }

    @Override
    public IRecipeType<?> func_222127_g() {
        return type;
    }

    @Override
    public ResourceLocation func_199560_c() {
        return id;
    }

    @Override
    public ItemStack getResult() {
        return result;
    }
}
