// Stand-in for Minecraft 1.16.5 with Forge: registers a few vanilla items, creates the mod, loads the
// data packs, then plays the anvil and the brewing stand from commands on standard input.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Paths;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import com.b14l.jsoncraftermod.JSONCrafter;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.RecipeManager;
import net.minecraft.resources.DataPackRegistries;
import net.minecraft.resources.IFutureReloadListener;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {
    private static final String[] ITEMS = {"air", "stone", "cobblestone", "stick", "iron_ingot", "diamond", "netherite_ingot",
            "iron_sword", "diamond_sword", "netherite_sword", "potion", "nether_wart", "glass_bottle"};

    public static void main(String[] args) throws Exception {
        FMLPaths.setGameDir(Paths.get(args.length > 0 ? args[0] : "run"));
        registerItems();
        System.setProperty("org.apache.logging.log4j.level", "INFO");
        new JSONCrafter();
        list(load(new DataPackRegistries()));

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            ItemStack first = words.length == 3 ? stack(words[1]) : null;
            ItemStack second = words.length == 3 ? stack(words[2]) : null;
            boolean pair = first != null && second != null;
            if (line.trim().equals("reload")) {
                list(load(new DataPackRegistries()));
            } else if (pair && words[0].equals("anvil")) {
                AnvilUpdateEvent event = anvil(first, second);
                System.out.println(event.output == null ? "anvil: no output" : "anvil: " + describe(event.output)
                        + ", cost " + event.cost + ", material cost " + event.materialCost);
            } else if (pair && words[0].equals("brew")) {
                ItemStack output = BrewingRecipeRegistry.getOutput(first, second);
                System.out.println(output == null ? "brew: no output" : "brew: " + describe(output));
            } else {
                System.out.println("commands: reload | anvil LEFT RIGHT | brew INPUT INGREDIENT");
            }
        }
    }

    public static void registerItems() {
        for (String id : ITEMS) ForgeRegistries.ITEMS.register(new Item(new ResourceLocation(id)));
    }

    // One data-pack load: asks the mods for their reload listeners and runs them, stage and work at once.
    public static RecipeManager load(DataPackRegistries registries) throws Exception {
        // Unlike Minecraft's reload, which passes a resource manager and profilers and runs
        // preparation on background executors, this passes null for the resource manager and both
        // profilers, runs all work on the calling thread through Runnable::run, and waits for each
        // listener to finish before starting the next.
        AddReloadListenerEvent event = new AddReloadListenerEvent(registries);
        MinecraftForge.EVENT_BUS.post(event);
        IFutureReloadListener.IStage stage = new IFutureReloadListener.IStage() {
            @Override
            public <T> CompletableFuture<T> func_216872_a(T value) {
                return CompletableFuture.completedFuture(value);
            }
        };
        Executor executor = Runnable::run;
        for (IFutureReloadListener listener : event.getListeners()) {
            listener.reload(stage, null, null, null, executor, executor).join();
        }
        return registries.func_240967_e_();
    }

    public static AnvilUpdateEvent anvil(ItemStack left, ItemStack right) throws Exception {
        AnvilUpdateEvent event = new AnvilUpdateEvent(left, right);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    private static void list(RecipeManager recipeManager) {
        for (IRecipe<?> recipe : recipeManager.getRecipes()) {
            System.out.println(recipe.func_222127_g() + " " + recipe.func_199560_c() + " -> " + describe(recipe.getResult()));
        }
    }

    // One item of that id, or null for a bad or unknown id.
    public static ItemStack stack(String id) {
        try {
            ResourceLocation location = new ResourceLocation(id);
            return ForgeRegistries.ITEMS.containsKey(location) ? new ItemStack(ForgeRegistries.ITEMS.getValue(location)) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String describe(ItemStack stack) {
        return stack.getCount() + " " + stack.func_77973_b().getRegistryName();
    }
}
