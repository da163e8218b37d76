// Stand-in for the host: Minecraft 1.20.1's text (class_2561), written from this mod's callers.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A literal or a translation key. Keys resolve through the English language file of each mod on
 * the classpath ({@code assets/<mod id>/lang/en_us.json}), and to themselves when none holds them.
 */
public final class class_2561 {
    private static Map<String, String> language;
    private final String text;
    private final boolean translatable;

    private class_2561(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, true);
    }

    public static class_2561 method_43470(String literal) {
        return new class_2561(literal, false);
    }

    public String getString() {
        return translatable ? language().getOrDefault(text, text) : text;
    }

    private static synchronized Map<String, String> language() {
        if (language != null) return language;
        language = new HashMap<>();
        try {
            ClassLoader loader = class_2561.class.getClassLoader();
            for (URL mod : Collections.list(loader.getResources("fabric.mod.json"))) {
                String id = JsonParser.parseString(read(mod)).getAsJsonObject().get("id").getAsString();
                for (URL file : Collections.list(loader.getResources("assets/" + id + "/lang/en_us.json"))) {
                    language.putAll(new Gson().fromJson(read(file), new TypeToken<Map<String, String>>() { }.getType()));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Language files could not be read", e);
        }
        return language;
    }

    private static String read(URL url) throws Exception {
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
