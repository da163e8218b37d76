// Stand-in for the host: Fabric Loader's FabricLoader, written from this mod's callers.
package net.fabricmc.loader.api;

import java.nio.file.Path;

/** The running loader; the game directory is the working directory. */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return Path.of("config").toAbsolutePath();
    }
}
