/*
 * Writes the container records held in a ContainerMemoryStore to a per-world JSON file and reads
 * them back. save walks store.getAll() and turns each record's position, dimension key, type,
 * timestamp, optional paired position and non-empty stacks into objects under a "containers" array
 * tagged with version 1, then writes the whole document at once. load reverses this, rebuilding
 * each record and passing it to store.store, and skips any entry that fails to parse while keeping
 * the rest. Both build the file name from getWorldId and return at once when it gives null; both
 * catch every exception and only log it.
 */
package com.syvino.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvino.SyviNo;
import com.syvino.storage.ContainerMemoryStore;
import com.syvino.storage.ContainerRecord;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Persists and restores the {@link ContainerMemoryStore} to/from disk.
 * Saves to {@code .minecraft/syvino_data/<worldId>.json}.
 *
 * <p>The world ID is derived from the current server (for SP: the world
 * level name, for MP: the server address). This ensures data persists
 * across game restarts.</p>
 *
 * <p>JSON schema:</p>
 * <pre>
 * {
 *   "version": 1,
 *   "containers": [
 *     {
 *       "pos": [x, y, z],
 *       "dimension": "minecraft:overworld",
 *       "containerType": "minecraft:chest",
 *       "timestamp": 1234567890,
 *       "pairedPos": [x, y, z],
 *       "contents": [
 *         {"item": "minecraft:diamond", "count": 5},
 *         ...
 *       ]
 *     }
 *   ]
 * }
 * </pre>
 */
@Environment(EnvType.CLIENT)
public class StorageDataManager
{
    /**
     * Pretty printing makes the saved file indented JSON, and this one instance serves every save
     * call.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Saves the current memory store to disk.
     */
    public static void save(ContainerMemoryStore store)
    {
        try
        {
            String worldId = getWorldId();
            // A null id means getWorldId found neither a single-player nor a multiplayer source,
            // so no file is keyed and nothing is written.
            if (worldId == null) return;

            Path dir = getDataDirectory();
            Files.createDirectories(dir);
            // The file name is the sanitized world id plus ".json", so a level named "My World" is
            // saved as "sp_My_World.json".
            Path file = dir.resolve(worldId + ".json");

            JsonObject root = new JsonObject();
            // load compares this number and abandons the whole file for any value other than 1.
            root.addProperty("version", 1);

            JsonArray containersArray = new JsonArray();
            for (ContainerRecord record : store.getAll())
            {
                JsonObject containerObj = new JsonObject();

                // Position
                JsonArray posArray = new JsonArray();
                // The three coordinates go in the order that load reads back by index 0, 1 and 2.
                posArray.add(record.getPos().method_10263()); // x
                posArray.add(record.getPos().method_10264()); // y
                posArray.add(record.getPos().method_10260()); // z
                containerObj.add("pos", posArray);

                // Dimension
                containerObj.addProperty("dimension", record.getDimension().method_29177().toString());

                // Container type
                containerObj.addProperty("containerType", record.getContainerType());

                // Timestamp
                containerObj.addProperty("timestamp", record.getTimestampMillis());

                // Paired chest position
                if (record.getPairedChestPos() != null)
                {
                    // pairedPos is written only when the record has one; load treats an absent or
                    // JSON-null pairedPos as no pair.
                    JsonArray pairedArray = new JsonArray();
                    pairedArray.add(record.getPairedChestPos().method_10263());
                    pairedArray.add(record.getPairedChestPos().method_10264());
                    pairedArray.add(record.getPairedChestPos().method_10260());
                    containerObj.add("pairedPos", pairedArray);
                }

                // Contents
                JsonArray contentsArray = new JsonArray();
                for (class_1799 stack : record.getContents())
                {
                    // Because skipped stacks leave no placeholder, the saved contents list can be
                    // shorter than the container and does not keep slot positions.
                    if (stack.method_7960()) continue; // skip empty stacks

                    JsonObject itemObj = new JsonObject();
                    // Only the registry identifier and the count are saved, so a reloaded stack is
                    // rebuilt from just those two values.
                    class_2960 itemId = class_7923.field_41178.method_10221(stack.method_7909());
                    itemObj.addProperty("item", itemId.toString());
                    itemObj.addProperty("count", stack.method_7947());
                    contentsArray.add(itemObj);
                }
                containerObj.add("contents", contentsArray);

                containersArray.add(containerObj);
            }

            root.add("containers", containersArray);

            // Write to file
            try (Writer writer = new OutputStreamWriter(
                new FileOutputStream(file.toFile()), StandardCharsets.UTF_8))
            {
                // The document is fully built before the file is opened, so an exception while
                // reading records leaves the previous file untouched.
                GSON.toJson(root, writer);
            }

            SyviNo.LOGGER.debug("Saved {} containers to {}", store.size(), file);
        }
        catch (Exception e)
        {
            // Any failure, including I/O errors, is only logged, so the tick auto-save and
            // disconnect handlers that call this keep running.
            SyviNo.LOGGER.warn("Failed to save storage data", e);
        }
    }

    /**
     * Loads saved data from disk into the memory store.
     */
    public static void load(ContainerMemoryStore store)
    {
        try
        {
            String worldId = getWorldId();
            if (worldId == null) return;

            Path file = getDataDirectory().resolve(worldId + ".json");
            if (!Files.exists(file))
            {
                SyviNo.LOGGER.debug("No saved data found at {}", file);
                return;
            }

            String json = Files.readString(file, StandardCharsets.UTF_8);
            // If the top-level value is not an object, this throws and the outer handler logs it
            // with nothing loaded.
            JsonObject root = JsonParser.parseString(json).getAsJsonObject();

            // A missing "version" key makes get return null and this call throw, which also ends
            // the load in the outer handler.
            int version = root.get("version").getAsInt();
            if (version != 1)
            {
                SyviNo.LOGGER.warn("Unknown storage data version: {}", version);
                return;
            }

            // A missing "containers" array yields null here, and the loop below then throws into
            // the outer handler.
            JsonArray containersArray = root.getAsJsonArray("containers");
            int loaded = 0;

            for (JsonElement element : containersArray)
            {
                // The per-entry try lets one malformed record be logged and skipped while later
                // entries still load; loaded counts only records handed to the store.
                try
                {
                    JsonObject containerObj = element.getAsJsonObject();

                    // Position
                    JsonArray posArray = containerObj.getAsJsonArray("pos");
                    class_2338 pos = new class_2338(
                        posArray.get(0).getAsInt(),
                        posArray.get(1).getAsInt(),
                        posArray.get(2).getAsInt()
                    );

                    // Dimension
                    String dimStr = containerObj.get("dimension").getAsString();
                    // The dimension string is rebuilt as a key under field_41223; any exception
                    // while building it drops just this record.
                    class_5321<class_1937> dimension =
                        class_5321.method_29179(class_7924.field_41223, new class_2960(dimStr));

                    // Container type
                    String containerType = containerObj.get("containerType").getAsString();

                    // Timestamp
                    long timestamp = containerObj.get("timestamp").getAsLong();

                    // Paired position
                    class_2338 pairedPos = null;
                    if (containerObj.has("pairedPos") && !containerObj.get("pairedPos").isJsonNull())
                    {
                        JsonArray pairedArray = containerObj.getAsJsonArray("pairedPos");
                        pairedPos = new class_2338(
                            pairedArray.get(0).getAsInt(),
                            pairedArray.get(1).getAsInt(),
                            pairedArray.get(2).getAsInt()
                        );
                    }

                    // Contents
                    List<class_1799> contents = new ArrayList<>();
                    JsonArray contentsArray = containerObj.getAsJsonArray("contents");
                    for (JsonElement itemElement : contentsArray)
                    {
                        JsonObject itemObj = itemElement.getAsJsonObject();
                        String itemId = itemObj.get("item").getAsString();
                        int count = itemObj.get("count").getAsInt();

                        class_1792 item = class_7923.field_41178.method_10223(new class_2960(itemId));
                        // A stack is added only when the registry lookup gives a non-null item, so
                        // the rest of the container still loads without it.
                        if (item != null)
                        {
                            contents.add(new class_1799(item, count));
                        }
                    }

                    // The rebuilt contents list holds only the non-empty stacks that were saved,
                    // in their saved order.
                    ContainerRecord record = new ContainerRecord(
                        pos, dimension, containerType, contents, timestamp, pairedPos);
                    store.store(record);
                    loaded++;
                }
                catch (Exception e)
                {
                    SyviNo.LOGGER.warn("Failed to load container record", e);
                }
            }

            // loaded can be smaller than the number of entries in the file when some records were
            // skipped.
            SyviNo.LOGGER.info("Loaded {} containers from {}", loaded, file);
        }
        catch (Exception e)
        {
            SyviNo.LOGGER.warn("Failed to load storage data", e);
        }
    }

    /**
     * The folder is "syvino_data" under the path in field_1697; save creates it, while load only
     * reads from it.
     */
    private static Path getDataDirectory()
    {
        return class_310.method_1551()
            .field_1697
            .toPath()
            .resolve("syvino_data");
    }

    /**
     * The method_1576 branch is tested first, so it wins even when method_1558 is also non-null;
     * the prefixes keep the two sources apart, so a level and a server both named "test" become
     * "sp_test" and "mp_test".
     */
    private static String getWorldId()
    {
        class_310 mc = class_310.method_1551();

        if (mc.method_1576() != null)
        {
            // Single-player: use level name
            return "sp_" + sanitize(mc.method_1576().method_27728().method_150());
        }
        else if (mc.method_1558() != null)
        {
            // Multiplayer: use server address
            return "mp_" + sanitize(mc.method_1558().field_3761);
        }

        return null;
    }

    private static String sanitize(String input)
    {
        // Every character other than a letter, digit, dot, underscore or hyphen becomes "_", so "a
        // b" and "a:b" both give "a_b" and would share one file.
        return input.replaceAll("[^a-zA-Z0-9._\\-]", "_");
    }
}
