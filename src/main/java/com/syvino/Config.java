package com.syvino;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Player-editable configuration. Persisted at
 * `storage-finder.json` in the Fabric config directory. Loaded
 * lazily on first access; writes are done explicitly via {@link #save()}.
 */
@Environment(EnvType.CLIENT)
public class Config
{
    private static Config INSTANCE;
    /**
     * Resolved when the class initializes, so the Fabric loader must already be running before
     * Config is first touched.
     */
    private static final Path CONFIG_PATH =
        FabricLoader.getInstance().getConfigDir().resolve("storage-finder.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /** How long highlighted containers remain visible, in ticks (20 = 1 second). */
    public int highlightDurationTicks = 200;

    /** Last N ticks of the highlight duration during which the line fades out. */
    public int fadeOutTicks = 40;

    /** Highlight colors by item count bracket (hex, #RRGGBB or #AARRGGBB). */
    public String highlightColorHigh =   "#00FF00"; // green
    public String highlightColorMedium = "#FFFF00"; // yellow
    public String highlightColorLow =    "#FF6600"; // orange

    /** Item count thresholds for color brackets. */
    public int highCountThreshold = 32;
    public int lowCountThreshold = 4;

    /** Maximum search distance from the player in blocks. */
    public int maxSearchDistance = 256;

    /** Line width for the highlighted containers in the world. */
    public double highlightLineWidth = 3d;

    /** Container types to track. */
    public boolean enableChests = true;
    public boolean enableBarrels = true;
    public boolean enableShulkerBoxes = true;
    public boolean enableTrappedChests = true;
    public boolean enableEnderChest = true;

    /** Cache expiration in minutes. */
    public int cacheExpirationMinutes = 0;

    /**
     * Loads on the first call only. Later calls return the same instance until load() runs again.
     */
    public static Config get()
    {
        if (INSTANCE == null) load();
        return INSTANCE;
    }

    public static void load()
    {
        if (Files.exists(CONFIG_PATH))
        {
            try (Reader reader = new InputStreamReader(
                new FileInputStream(CONFIG_PATH.toFile()), StandardCharsets.UTF_8))
            {
                // Keys missing from the file keep the field defaults above, because Gson fills a
                // newly constructed instance.
                INSTANCE = GSON.fromJson(reader, Config.class);
                // An empty file makes Gson return null. Defaults are used then, but they are not
                // written back.
                if (INSTANCE == null) INSTANCE = new Config();
            }
            catch (Exception e)
            {
                SyviNo.LOGGER.warn("Failed to load config, using defaults", e);
                // An unreadable or malformed file is overwritten with defaults by the save below.
                INSTANCE = new Config();
                save();
            }
        }
        else
        {
            INSTANCE = new Config();
            save();
        }
    }

    public static void save()
    {
        try
        {
            Files.createDirectories(CONFIG_PATH.getParent());
            try (Writer writer = new OutputStreamWriter(
                new FileOutputStream(CONFIG_PATH.toFile()), StandardCharsets.UTF_8))
            {
                // With no loaded instance, defaults are written, but INSTANCE stays null.
                GSON.toJson(INSTANCE != null ? INSTANCE : new Config(), writer);
            }
        }
        catch (Exception e)
        {
            SyviNo.LOGGER.warn("Failed to save config", e);
        }
    }

    /** Parse a hex color string (#RRGGBB or RRGGBB) to int. Supports alpha (#AARRGGBB). */
    public static int parseColor(String hex)
    {
        try
        {
            // "#FF6600" gives 0xFF6600. "#80FF6600" parses as a long, and the cast keeps its low
            // 32 bits, giving a negative int. A null hex is not caught here.
            return (int) Long.parseLong(hex.replace("#", ""), 16);
        }
        catch (NumberFormatException e)
        {
            return 0xFFFFFF; // fallback white
        }
    }
}
