// Stand-in for Minecraft's DataPackRegistries: what one data-pack load fills; here only its RecipeManager.
package net.minecraft.resources;

import net.minecraft.item.crafting.RecipeManager;

public class DataPackRegistries {
    private final RecipeManager recipeManager = new RecipeManager();

    // getRecipeManager
    public RecipeManager func_240967_e_() {
        return recipeManager;
    }
}
