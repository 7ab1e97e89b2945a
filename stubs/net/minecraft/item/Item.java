// Stand-in for Minecraft's Item: only its registry name.
package net.minecraft.item;

import net.minecraft.util.IItemProvider;
import net.minecraft.util.ResourceLocation;

public class Item implements IItemProvider {
    private final ResourceLocation registryName;

    /**
     * Takes the registry name, where Minecraft's Item takes Properties.
     */
    public Item(ResourceLocation registryName) {
        this.registryName = registryName;
    }

    public ResourceLocation getRegistryName() {
        return registryName;
    }

    @Override
    public Item asItem() {
        return this;
    }
}
