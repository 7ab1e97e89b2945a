/*
 * Tests the JSONCrafter mod by writing a JSON array to config/JSONCrafter/crafts/crafts.json under
 * a temporary game folder and running a data-pack load through Main.load. Each test then checks
 * the RecipeManager that the load returns, the anvil results from Main.anvil, or the brewing
 * registry. startGame sets the folder, registers the items and creates the mod once, and every
 * test relies on that order. Recipe ids are jsoncrafter: plus the recipe kind and the entry's
 * position in the array, and the recipe helper looks them up by that full string. All tests share
 * the one crafts file, the item registry and the static brewing list, so each test sets up the
 * file before it loads.
 */
package com.b14l.jsoncraftermod;

import static net.minecraft.server.Main.anvil;
import static net.minecraft.server.Main.stack;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipe;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.item.crafting.RecipeManager;
import net.minecraft.item.crafting.ShapedRecipe;
import net.minecraft.item.crafting.SmithingRecipe;
import net.minecraft.resources.DataPackRegistries;
import net.minecraft.server.Main;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JSONCrafterTest {
    /**
     * Static, so JUnit creates one folder for the whole class and fills it in before startGame
     * runs; every test then shares the same crafts file.
     */
    @TempDir
    static Path gameDir;
    static Path craftsFile;

    @BeforeAll
    static void startGame() {
        // Must come before CONFIGDIR.get() on the next line, which resolves against this folder;
        // without it that call would resolve against null.
        FMLPaths.setGameDir(gameDir);
        // With a temp folder T this is T/config/JSONCrafter/crafts/crafts.json, since CONFIGDIR
        // adds config under the game folder.
        craftsFile = FMLPaths.CONFIGDIR.get().resolve("JSONCrafter/crafts/crafts.json");
        // Only these fixed ids are registered; the ids named unknown in the tests stay
        // unregistered, so looking them up falls back to air in ForgeRegistries.getValue.
        Main.registerItems();
        // Created once for the whole class; every load and anvil event posted by the tests is
        // expected to reach this one instance.
        new JSONCrafter();
    }

    static void write(String json) throws Exception {
        Files.createDirectories(craftsFile.getParent());
        // Swaps every single quote for a double quote, so {'a':'b'} is written as {"a":"b"};
        // Files.write truncates any earlier file, so each call replaces the whole array.
        Files.write(craftsFile, json.replace('\'', '"').getBytes());
    }

    static RecipeManager reload(String json) throws Exception {
        write(json);
        // A fresh DataPackRegistries on each call, so the returned RecipeManager holds only what
        // this load put in.
        return Main.load(new DataPackRegistries());
    }

    @SuppressWarnings("unchecked")
    static <T extends IRecipe<?>> T recipe(RecipeManager recipeManager, String id) {
        // Matches on the full id string and gives null when nothing matches. The cast to T is
        // unchecked, so a wrong target type fails with ClassCastException where the caller assigns
        // the result.
        return (T) recipeManager.getRecipes().stream().filter(r -> r.func_199560_c().toString().equals(id)).findFirst().orElse(null);
    }

    // Anvil entries are matched verbatim, so their ids carry the namespace.
    static String anvilEntry(String left, String right, String result) {
        // For ('stone','stick','cobblestone') this gives
        // {'type':'anvil','left':'minecraft:stone','right':'minecraft:stick','result':'minecraft:cobblestone'},
        // which write turns into valid JSON.
        return "{'type':'anvil','left':'minecraft:" + left + "','right':'minecraft:" + right + "','result':'minecraft:" + result + "'}";
    }

    static Item item(String id) {
        // Unknown ids give air rather than null, so an assertSame against an expected item fails
        // instead of throwing.
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
    }

    @Test
    void writesTemplateWhenFileIsMissing() throws Exception {
        // Other tests leave their file in the shared folder, so it must be removed to reach the
        // missing-file case.
        Files.deleteIfExists(craftsFile);
        RecipeManager recipeManager = Main.load(new DataPackRegistries());
        JsonObject template = new Gson().fromJson(Files.newBufferedReader(craftsFile), JsonArray.class).get(0).getAsJsonObject();
        assertEquals("shaped", template.get("type").getAsString());
        assertEquals("minecraft:any_id", template.get("result").getAsString());
        // The template the load wrote must itself yield no recipe.
        assertTrue(recipeManager.getRecipes().isEmpty());
    }

    @Test
    void shaped() throws Exception {
        // The second entry has no type and still becomes shaped_1, and the key's _comment entry
        // must not be taken as a symbol.
        RecipeManager recipeManager = reload("[{'type':'shaped','result':'stick','count':4,'pattern':['AB','C'],"
                + "'key':{'_comment':'Use A','A':'stone','B':'diamond','C':'iron_ingot'}},"
                + "{'result':'stone','pattern':['A'],'key':{'A':'cobblestone'}}]");
        ShapedRecipe shaped = recipe(recipeManager, "jsoncrafter:shaped_0");
        // Width is the longest row (2 for 'AB') and height is the number of rows (2).
        assertEquals(2, shaped.width);
        assertEquals(2, shaped.height);
        assertTrue(shaped.inputs.get(0).test(stack("stone")));
        assertTrue(shaped.inputs.get(1).test(stack("diamond")));
        assertTrue(shaped.inputs.get(2).test(stack("iron_ingot")));
        // Inputs run row by row, so 'C' sits at index 2, and the slot that the shorter second row
        // leaves out is the shared EMPTY ingredient at index 3.
        assertSame(Ingredient.field_193370_a, shaped.inputs.get(3));
        assertSame(item("stick"), shaped.getResult().func_77973_b());
        assertEquals(4, shaped.getResult().getCount());
        assertTrue(recipe(recipeManager, "jsoncrafter:shaped_1") instanceof ShapedRecipe);
    }

    @Test
    void smeltingTakesDefaultsOrTheFilesValues() throws Exception {
        // 'furnace' and upper-case 'SMELTING' both load as smelting recipes, named smelting_0 and
        // smelting_1 by their position.
        RecipeManager recipeManager = reload("[{'type':'furnace','input':'cobblestone','result':'stone'},"
                + "{'type':'SMELTING','input':'cobblestone','result':'stone','experience':0.7,'cookingtime':100}]");
        FurnaceRecipe plain = recipe(recipeManager, "jsoncrafter:smelting_0");
        FurnaceRecipe given = recipe(recipeManager, "jsoncrafter:smelting_1");
        // An entry without experience or cookingtime keys gets 0.1 and 200.
        assertEquals(0.1f, plain.experience);
        assertEquals(200, plain.cookingTime);
        assertEquals(0.7f, given.experience);
        assertEquals(100, given.cookingTime);
    }

    @Test
    void smithingMakesOneItem() throws Exception {
        SmithingRecipe smithing = recipe(reload("[{'type':'smithing','base':'diamond_sword',"
                + "'addition':'netherite_ingot','result':'netherite_sword','count':3}]"), "jsoncrafter:smithing_0");
        assertTrue(smithing.base.test(stack("diamond_sword")));
        assertTrue(smithing.addition.test(stack("netherite_ingot")));
        assertSame(item("netherite_sword"), smithing.getResult().func_77973_b());
        // The count of 3 in the file is not applied: the smithing result is a single item.
        assertEquals(1, smithing.getResult().getCount());
    }

    @Test
    void anvilAppliesTheFirstMatchingPair() throws Exception {
        reload("[" + anvilEntry("iron_sword", "diamond", "diamond_sword") + "," + anvilEntry("stone", "stick", "unknown") + ","
                + anvilEntry("stone", "stick", "cobblestone") + "]");
        AnvilUpdateEvent event = anvil(stack("iron_sword"), stack("diamond"));
        assertSame(item("diamond_sword"), event.output.func_77973_b());
        // With no cost key, both the cost and the material cost are 1.
        assertEquals(1, event.cost);
        assertEquals(1, event.materialCost);
        // Swapped slots do not match, so left and right are order-sensitive.
        assertNull(anvil(stack("diamond"), stack("iron_sword")).output);
        // A count of 0 makes the left stack empty, so the pair is rejected even though the item
        // matches.
        assertNull(anvil(new ItemStack(item("iron_sword"), 0), stack("diamond")).output);
        // The stone and stick pair first meets the entry whose result id is unregistered, which
        // yields no output; the later cobblestone entry for the same pair is not consulted.
        assertNull(anvil(stack("stone"), stack("stick")).output);
    }

    @Test
    void brewingReachesTheRegistry() throws Exception {
        reload("[{'type':'brewing','input':'glass_bottle','ingredient':'nether_wart','result':'potion'}]");
        // BrewingRecipeRegistry offers no way to remove recipes, so entries from earlier loads
        // stay, and this only checks that the new entry arrived.
        assertSame(item("potion"), BrewingRecipeRegistry.getOutput(stack("glass_bottle"), stack("nether_wart")).func_77973_b());
    }

    @Test
    void reloadReplacesTheEarlierFile() throws Exception {
        // The same registries go to both loads, so the second load must replace the recipe map and
        // the anvil entries rather than add to them.
        DataPackRegistries registries = new DataPackRegistries();
        write("[" + anvilEntry("iron_sword", "diamond", "diamond_sword") + ",{'type':'smelting','input':'cobblestone','result':'stone'}]");
        Main.load(registries);
        write("[{'type':'anvil','left':'minecraft:stone','right':'minecraft:stick','result':'minecraft:cobblestone','cost':4},"
                + "{'type':'smelting','input':'iron_ingot','result':'diamond'}]");
        RecipeManager recipeManager = Main.load(registries);
        assertNull(anvil(stack("iron_sword"), stack("diamond")).output);
        // An explicit cost key sets the cost, here 4.
        assertEquals(4, anvil(stack("stone"), stack("stick")).cost);
        // Both files put a smelting entry at index 1, so both get the id smelting_1; the count
        // alone can't tell replacement from overwriting by id, so the next line checks that the
        // new result, diamond, is the one kept.
        assertEquals(1, recipeManager.getRecipes().size());
        assertSame(item("diamond"), recipe(recipeManager, "jsoncrafter:smelting_1").getResult().func_77973_b());
    }

    @Test
    void skipsUnknownTypesAndItemsOnly() throws Exception {
        RecipeManager recipeManager = reload("[{'type':'loom'},{'result':'unknown','pattern':['A'],'key':{}},"
                + "{'type':'smelting','input':'unknown','result':'stone'},"
                + "{'type':'smelting','input':'stone','result':'cobblestone'}]");
        // Indices count skipped entries too, so the only survivor, the fourth entry, is
        // smelting_3.
        assertEquals(1, recipeManager.getRecipes().size());
        assertNotNull(recipe(recipeManager, "jsoncrafter:smelting_3"));
    }

    @Test
    void badFilesInjectNothing() throws Exception {
        String anvil = anvilEntry("stone", "stick", "cobblestone");
        // One element that is not an object, the number 1, makes the whole file inject nothing:
        // the valid smelting entry before it and the anvil entry after it are both dropped.
        assertTrue(reload("[{'type':'smelting','input':'stone','result':'cobblestone'},1," + anvil + "]").getRecipes().isEmpty());
        assertNull(anvil(stack("stone"), stack("stick")).output);
        // A good anvil file is loaded first, so the check after the next load shows that text
        // which is not JSON also clears the anvil entries an earlier load left.
        reload("[" + anvil + "]");
        assertTrue(reload("not json").getRecipes().isEmpty());
        assertNull(anvil(stack("stone"), stack("stick")).output);
    }
}
