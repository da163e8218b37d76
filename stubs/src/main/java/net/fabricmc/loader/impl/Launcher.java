// Stand-in for the host: Fabric Loader's launch (mod discovery, mixins, entrypoints), written for this mod.
package net.fabricmc.loader.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Loads every mod whose fabric.mod.json is on the classpath, once per JVM. The stand-in weaves no
 * bytecode: each injector is kept under its target's intermediary name and its point (HEAD, or the
 * target of the INVOKE it follows), and the stand-in game class runs it through
 * {@link #runInjections} when it reaches that point.
 */
public final class Launcher {
    private static final Map<String, List<Method>> INJECTIONS = new HashMap<>();
    private static boolean launched;

    private Launcher() {
    }

    public static synchronized void launch() {
        if (launched) return;
        launched = true;
        try {
            ClassLoader loader = Launcher.class.getClassLoader();
            List<JsonObject> mods = new ArrayList<>();
            for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
                mods.add(read(url));
            }
            for (JsonObject mod : mods) {
                for (JsonElement config : list(mod, "mixins")) {
                    registerMixins(loader, read(loader.getResource(config.getAsString())));
                }
            }
            for (JsonObject mod : mods) {
                // Entries must be plain strings here; Fabric Loader also accepts objects with an
                // adapter and value.
                for (JsonElement entry : list(mod.getAsJsonObject("entrypoints"), "main")) {
                    ((ModInitializer) create(loader, entry.getAsString())).onInitialize();
                }
            }
            for (JsonObject mod : mods) {
                for (JsonElement entry : list(mod.getAsJsonObject("entrypoints"), "client")) {
                    ((ClientModInitializer) create(loader, entry.getAsString())).onInitializeClient();
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
    }

    /** Runs the injectors at one point of a game method, each on a new instance of its mixin class. */
    public static void runInjections(String method, String point, Object argument) {
        for (Method injector : INJECTIONS.getOrDefault(method + "@" + point, List.of())) {
            try {
                Object mixin = injector.getDeclaringClass().getConstructor().newInstance();
                // Injectors run on a fresh instance of the mixin class with a non-cancellable
                // CallbackInfo, unlike Mixin, which merges them into the target and calls them on
                // its instance, cancellable as the annotation says.
                injector.invoke(mixin, argument, new CallbackInfo(method, false));
            } catch (InvocationTargetException e) {
                throw new IllegalStateException("Injector " + injector + " failed", e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void registerMixins(ClassLoader loader, JsonObject config) throws ClassNotFoundException {
        String pkg = config.get("package").getAsString();
        // Client mixins are registered on every run, unlike Mixin, which applies the client list
        // only in a client environment.
        for (String side : List.of("mixins", "client")) {
            for (JsonElement name : list(config, side)) {
                for (Method method : Class.forName(pkg + "." + name.getAsString(), true, loader).getDeclaredMethods()) {
                    Inject inject = method.getAnnotation(Inject.class);
                    if (inject == null) continue;
                    method.setAccessible(true);
                    for (At at : inject.at()) {
                        String point = at.value().equals("HEAD") ? "HEAD" : at.target();
                        for (String target : inject.method()) {
                            INJECTIONS.computeIfAbsent(target + "@" + point, k -> new ArrayList<>()).add(method);
                        }
                    }
                }
            }
        }
    }

    private static Object create(ClassLoader loader, String name) throws ReflectiveOperationException {
        return Class.forName(name, true, loader).getConstructor().newInstance();
    }

    private static JsonArray list(JsonObject object, String key) {
        return object != null && object.has(key) ? object.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonObject read(URL url) throws Exception {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
