/*
 * Loads custom recipes from a JSON array in the config folder on each data reload and routes each
 * entry by its "type" field. Shaped, smelting and smithing entries become recipe objects that are
 * written into the recipe manager's private map by reflection. Brewing entries go straight to
 * BrewingRecipeRegistry, and anvil entries are kept in the static ANVIL_RECIPES list. That list is
 * refilled by loadAndProcessJSON and read by onAnvilUpdate, so anvil matches reflect the latest
 * successful reload.
 */
package com.b14l.jsoncraftermod;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipe;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.IRecipeType;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.item.crafting.RecipeManager;
import net.minecraft.item.crafting.ShapedRecipe;
import net.minecraft.item.crafting.SmithingRecipe;
import net.minecraft.profiler.IProfiler;
import net.minecraft.resources.IFutureReloadListener;
import net.minecraft.resources.IResourceManager;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("jsoncrafter")
public class JSONCrafter {
    public static final String MOD_ID = "jsoncrafter";
    private static final Logger LOGGER = LogManager.getLogger();

    // Хранилище данных для UI наковальни
    private static final List<AnvilRecipeData> ANVIL_RECIPES = new CopyOnWriteArrayList<>();

    public JSONCrafter() {
        // Registering the instance rather than the class is what lets the two non-static
        // @SubscribeEvent methods receive events.
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * The fields hold raw id strings that are only resolved when an anvil update is handled; left
     * and right are compared as strings against full registry names.
     */
    public static class AnvilRecipeData {
        public String left, right, result;
        public int cost;
    }

    @SubscribeEvent
    public void onAddReloadListener(AddReloadListenerEvent event) {
        // This recipe manager is captured once, when the listener is added, and the lambda below
        // injects into that same instance.
        final RecipeManager recipeManager = event.getDataPackRegistries().func_240967_e_();

        // The loading work is chained after the stage future and run with thenRunAsync on
        // gameExecutor, so the file is read and recipes injected on the game executor rather than
        // the background one.
        event.addListener((IFutureReloadListener.IStage stage, IResourceManager resourceManager,
                           IProfiler preparationsProfiler, IProfiler reloadProfiler,
                           Executor backgroundExecutor, Executor gameExecutor) ->
                stage.func_216872_a(null).thenRunAsync(() -> {
                    loadAndProcessJSON(recipeManager);
                }, gameExecutor));
    }

    private static void loadAndProcessJSON(RecipeManager recipeManager) {
        Path configPath = FMLPaths.CONFIGDIR.get().resolve("JSONCrafter/crafts/crafts.json");
        File jsonFile = configPath.toFile();

        // --- СОЗДАНИЕ ФАЙЛА ПО УМОЛЧАНИЮ ---
        if (!jsonFile.exists()) {
            try {
                // Creates the JSONCrafter/crafts directories under the config folder when they are
                // absent.
                jsonFile.getParentFile().mkdirs();
                // When createNewFile returns false, nothing is written and the existing file is
                // read below.
                if (jsonFile.createNewFile()) {
                    FileWriter writer = new FileWriter(jsonFile);
                    // The sample entry's key holds only "_comment", which the shaped parser skips,
                    // so its key map ends up empty.
                    String defaultJson = "[\n" +
                            "  {\n" +
                            "    \"type\": \"shaped\",\n" +
                            "    \"result\": \"minecraft:any_id\",\n" +
                            "    \"count\": 1,\n" +
                            "    \"pattern\": [\n" +
                            "      \"ABC\",\n" +
                            "      \"DEF\",\n" +
                            "      \"GHI\"\n" +
                            "    ],\n" +
                            "    \"key\": {\n" +
                            "      \"_comment\": \"Assign characters from pattern to item IDs, ex. \\\"A\\\": \\\"minecraft:any_id\\\"\"\n" +
                            "    }\n" +
                            "  }\n" +
                            "]";
                    writer.write(defaultJson);
                    writer.close();
                    LOGGER.info("[JSONCrafter] Файл crafts.json не найден и был успешно создан с базовым рецептом!");
                }
            } catch (Exception e) {
                LOGGER.error("[JSONCrafter] Не удалось создать файл crafts.json по умолчанию", e);
                // Returning here skips the clear below, so anvil entries from the previous load
                // stay active.
                return;
            }
        }

        // Clearing before parsing keeps repeated reloads from stacking duplicate anvil entries.
        ANVIL_RECIPES.clear();
        List<IRecipe<?>> newRecipes = new ArrayList<>();

        try (FileReader reader = new FileReader(jsonFile)) {
            Gson gson = new Gson();
            JsonArray jsonArray = gson.fromJson(reader, JsonArray.class);
            // Gson gives null for an empty file; nothing is injected then, and the anvil list
            // stays empty.
            if (jsonArray == null) return;

            for (int i = 0; i < jsonArray.size(); i++) {
                // A non-object element, or a missing required field in any parser, throws into the
                // outer catch. That abandons the rest of the array and skips injection, though
                // anvil entries added before the failure remain.
                JsonObject obj = jsonArray.get(i).getAsJsonObject();
                // An entry without "type" is treated as shaped, and lowercasing lets "Shaped" or
                // "FURNACE" match.
                String type = obj.has("type") ? obj.get("type").getAsString().toLowerCase() : "shaped";

                // The index i keeps every recipe id unique
                switch (type) {
                    case "shaped":
                        ShapedRecipe shaped = parseShapedRecipe(obj, i);
                        if (shaped != null) newRecipes.add(shaped);
                        break;
                    case "smelting":
                    // "smelting" and "furnace" are two spellings of the same case.
                    case "furnace":
                        FurnaceRecipe furnace = parseFurnaceRecipe(obj, i);
                        if (furnace != null) newRecipes.add(furnace);
                        break;
                    case "smithing":
                        SmithingRecipe smithing = parseSmithingRecipe(obj, i);
                        if (smithing != null) newRecipes.add(smithing);
                        break;
                    case "anvil":
                        parseAnvilRecipe(obj);
                        break;
                    case "brewing":
                        registerBrewingRecipe(obj);
                        break;
                    default:
                        LOGGER.warn("[JSONCrafter] Неизвестный тип рецепта: {}", type);
                }
            }

            if (!newRecipes.isEmpty()) {
                injectRecipes(recipeManager, newRecipes);
            }
        } catch (Exception e) {
            LOGGER.error("[JSONCrafter] Ошибка при чтении или парсинге JSON", e);
        }
    }

    /**
     * Builds a width×height grid in row-major order, with width taken from the first pattern row.
     * For pattern ["AB","C"], width 2 and height 2: C lands at index 2, and cell 3 reads as ' ',
     * which gets the filler ingredient unless ' ' is a key. Characters past the first row's length
     * are ignored, and an empty pattern throws on get(0).
     */
    private static ShapedRecipe parseShapedRecipe(JsonObject obj, int index) {
        String resultStr = obj.get("result").getAsString();
        Item resultItem = getItem(resultStr);
        if (resultItem == null) return null;

        int count = obj.has("count") ? obj.get("count").getAsInt() : 1;
        ItemStack resultStack = new ItemStack(resultItem, count);

        JsonArray patternArray = obj.getAsJsonArray("pattern");
        List<String> pattern = new ArrayList<>();
        for (JsonElement el : patternArray) pattern.add(el.getAsString());

        int width = pattern.get(0).length();
        int height = pattern.size();

        JsonObject keyObj = obj.getAsJsonObject("key");
        Map<Character, Ingredient> keyMap = new HashMap<>();

        for (Map.Entry<String, JsonElement> entry : keyObj.entrySet()) {
            if (entry.getKey().equals("_comment")) continue;
            Item ingItem = getItem(entry.getValue().getAsString());
            // Only the first character of each key is used, so "AB" maps 'A'; an unknown
            // ingredient id drops the key, and its cells get the filler ingredient.
            if (ingItem != null) keyMap.put(entry.getKey().charAt(0), Ingredient.func_199804_a(ingItem));
        }

        NonNullList<Ingredient> inputs = NonNullList.func_191197_a(width * height, Ingredient.field_193370_a);

        for (int r = 0; r < height; r++) {
            String row = pattern.get(r);
            for (int c = 0; c < width; c++) {
                char ch = (c < row.length()) ? row.charAt(c) : ' ';
                Ingredient ing = keyMap.getOrDefault(ch, Ingredient.field_193370_a);
                inputs.set(r * width + c, ing);
            }
        }

        // --- ЗАПОЛНЯЕМ УНИКАЛЬНЫЙ ID ---
        ResourceLocation recipeId = new ResourceLocation(MOD_ID, "shaped_" + index);
        // The group is set to an empty string.
        return new ShapedRecipe(recipeId, "", width, height, inputs, resultStack);
    }

    private static FurnaceRecipe parseFurnaceRecipe(JsonObject obj, int index) {
        Item inputItem = getItem(obj.get("input").getAsString());
        Item resultItem = getItem(obj.get("result").getAsString());

        if (inputItem == null || resultItem == null) return null;

        Ingredient input = Ingredient.func_199804_a(inputItem);
        int count = obj.has("count") ? obj.get("count").getAsInt() : 1;
        ItemStack resultStack = new ItemStack(resultItem, count);
        // Defaults are 0.1 experience, a cooking time of 200 and a count of 1, read from the keys
        // "experience", "cookingtime" and "count".
        float xp = obj.has("experience") ? obj.get("experience").getAsFloat() : 0.1f;
        int cookingTime = obj.has("cookingtime") ? obj.get("cookingtime").getAsInt() : 200;

        // --- ЗАПОЛНЯЕМ УНИКАЛЬНЫЙ ID ---
        ResourceLocation recipeId = new ResourceLocation(MOD_ID, "smelting_" + index);
        return new FurnaceRecipe(recipeId, "", input, resultStack, xp, cookingTime);
    }

    private static SmithingRecipe parseSmithingRecipe(JsonObject obj, int index) {
        Item baseItem = getItem(obj.get("base").getAsString());
        Item additionItem = getItem(obj.get("addition").getAsString());
        Item resultItem = getItem(obj.get("result").getAsString());

        if (baseItem == null || additionItem == null || resultItem == null) return null;

        Ingredient base = Ingredient.func_199804_a(baseItem);
        Ingredient addition = Ingredient.func_199804_a(additionItem);
        // No "count" is read here, so a smithing result is always a single item.
        ItemStack resultStack = new ItemStack(resultItem);

        // --- ЗАПОЛНЯЕМ УНИКАЛЬНЫЙ ID ---
        ResourceLocation recipeId = new ResourceLocation(MOD_ID, "smithing_" + index);
        return new SmithingRecipe(recipeId, base, addition, resultStack);
    }

    /**
     * Ids are stored without checking that they resolve; a bad result id only shows as no anvil
     * output later.
     */
    private static void parseAnvilRecipe(JsonObject obj) {
        AnvilRecipeData data = new AnvilRecipeData();
        data.left = obj.get("left").getAsString();
        data.right = obj.get("right").getAsString();
        data.result = obj.get("result").getAsString();
        // The cost defaults to 1 when "cost" is absent.
        data.cost = obj.has("cost") ? obj.get("cost").getAsInt() : 1;
        ANVIL_RECIPES.add(data);
    }

    private static void registerBrewingRecipe(JsonObject obj) {
        Item inputItem = getItem(obj.get("input").getAsString());
        Item ingredientItem = getItem(obj.get("ingredient").getAsString());
        Item resultItem = getItem(obj.get("result").getAsString());

        // If any of the three ids does not resolve, the entry is silently ignored.
        if (inputItem != null && ingredientItem != null && resultItem != null) {
            BrewingRecipeRegistry.addRecipe(
                    Ingredient.func_199804_a(inputItem),
                    Ingredient.func_199804_a(ingredientItem),
                    new ItemStack(resultItem));
        }
    }

    @SubscribeEvent
    public void onAnvilUpdate(AnvilUpdateEvent event) {
        ItemStack left = event.getLeft();
        ItemStack right = event.getRight();

        if (left.func_190926_b() || right.func_190926_b()) return;

        ResourceLocation leftRes = left.func_77973_b().getRegistryName();
        ResourceLocation rightRes = right.func_77973_b().getRegistryName();

        // Without registry names, there is nothing to compare against the stored id strings.
        if (leftRes == null || rightRes == null) return;

        for (AnvilRecipeData recipe : ANVIL_RECIPES) {
            // The comparison uses ResourceLocation.toString(), giving "namespace:path", so left
            // and right in the JSON must include the namespace. For example,
            // "minecraft:iron_ingot" matches, while "iron_ingot" does not, even though getItem
            // would accept it.
            if (leftRes.toString().equals(recipe.left) && rightRes.toString().equals(recipe.right)) {
                Item resultItem = getItem(recipe.result);
                if (resultItem != null) {
                    event.setOutput(new ItemStack(resultItem));
                    event.setCost(recipe.cost);
                    // A material cost of 1 takes a single item from the right slot, whatever the
                    // stack size.
                    event.setMaterialCost(1);
                }
                // The loop stops at the first matching pair even when the result id does not
                // resolve, so a later entry for the same pair is never tried.
                break;
            }
        }
    }

    // The item registry answers an unknown id with air, so such ids give null here.
    private static Item getItem(String id) {
        // An id without a namespace resolves under "minecraft". An id with characters
        // ResourceLocation rejects throws here, which during loading ends processing of the whole
        // file.
        ResourceLocation location = new ResourceLocation(id);
        return ForgeRegistries.ITEMS.containsKey(location) ? ForgeRegistries.ITEMS.getValue(location) : null;
    }

    /**
     * Reads the manager's private recipe map through findField and builds a fresh outer map and
     * fresh inner maps for the touched types, never putting into the stored maps. The field is
     * then pointed at the copy. A recipe whose id already exists, such as jsoncrafter:shaped_0,
     * replaces the old entry. Any failure is logged, and none of this load's recipes are applied.
     */
    private static void injectRecipes(RecipeManager recipeManager, List<IRecipe<?>> newRecipes) {
        try {
            Field recipesField = ObfuscationReflectionHelper.findField(RecipeManager.class, "field_199522_d");
            recipesField.setAccessible(true);

            Map<IRecipeType<?>, Map<ResourceLocation, IRecipe<?>>> recipesMap =
                    (Map<IRecipeType<?>, Map<ResourceLocation, IRecipe<?>>>) recipesField.get(recipeManager);

            Map<IRecipeType<?>, Map<ResourceLocation, IRecipe<?>>> mutableRecipesMap = new HashMap<>(recipesMap);

            for (IRecipe<?> recipe : newRecipes) {
                // Recipes are grouped by their func_222127_g() value; a type with no entries yet
                // starts from an empty map.
                Map<ResourceLocation, IRecipe<?>> categoryMap = new HashMap<>(mutableRecipesMap.getOrDefault(recipe.func_222127_g(), new HashMap<>()));
                categoryMap.put(recipe.func_199560_c(), recipe);
                mutableRecipesMap.put(recipe.func_222127_g(), categoryMap);
            }

            // Setting the field swaps in the whole new map in one assignment.
            recipesField.set(recipeManager, mutableRecipesMap);

            LOGGER.info("[JSONCrafter] Успешно загружено и внедрено {} кастомных рецептов!", newRecipes.size());
        } catch (Exception e) {
            LOGGER.error("[JSONCrafter] Ошибка при инъекции рецептов в RecipeManager", e);
        }
    }
}
