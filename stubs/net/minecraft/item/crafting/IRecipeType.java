// Stand-in for Minecraft's IRecipeType: the kind of a recipe, which groups the RecipeManager's map.
package net.minecraft.item.crafting;

public final class IRecipeType<T extends IRecipe<?>> {
    public static final IRecipeType<ShapedRecipe> CRAFTING = new IRecipeType<>("crafting");
    public static final IRecipeType<FurnaceRecipe> SMELTING = new IRecipeType<>("smelting");
    public static final IRecipeType<SmithingRecipe> SMITHING = new IRecipeType<>("smithing");

    private final String name;

    private IRecipeType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
