// Stand-in for Forge's ForgeRegistries: only the item registry, which the game's part fills.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

public class ForgeRegistries {
    public static final Registry ITEMS = new Registry();

    public static class Registry {
        private final Map<ResourceLocation, Item> items = new HashMap<>();

        public void register(Item item) {
            items.put(item.getRegistryName(), item);
        }

        public boolean containsKey(ResourceLocation id) {
            return items.containsKey(id);
        }

        // Air for an id that nobody registered
        public Item getValue(ResourceLocation id) {
            return items.getOrDefault(id, items.get(new ResourceLocation("air")));
        }
    }
}
