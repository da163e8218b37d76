// Stand-in for the host: Fabric Loader's ModInitializer, written from this mod's callers.
package net.fabricmc.api;

/** A "main" entrypoint. */
public interface ModInitializer {
    void onInitialize();
}
