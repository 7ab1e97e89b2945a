// Stand-in for Minecraft's RecipeManager: holds the recipes by type and id; matches none.
package net.minecraft.item.crafting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class RecipeManager {
    // recipes; the mod replaces the whole map through reflection.
    private Map<IRecipeType<?>, Map<ResourceLocation, IRecipe<?>>> field_199522_d = Collections.emptyMap();

    public List<IRecipe<?>> getRecipes() {
        List<IRecipe<?>> recipes = new ArrayList<>();
        for (Map<ResourceLocation, IRecipe<?>> byId : field_199522_d.values()) recipes.addAll(byId.values());
        return recipes;
    }
}
