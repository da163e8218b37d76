// Stand-in for the host: Fabric Loader's ClientModInitializer, written from this mod's callers.
package net.fabricmc.api;

/** A "client" entrypoint. */
public interface ClientModInitializer {
    void onInitializeClient();
}
