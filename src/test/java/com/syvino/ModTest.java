package com.syvino;

import static com.syvino.example.ExampleHost.*;

import com.syvino.render.ContainerHighlightRenderer;
import com.syvino.search.SearchManager;
import com.syvino.search.SearchResultEntry;
import com.syvino.storage.ContainerMemoryStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeEach;

/**
 * Launches the mod once per JVM through the loader stand-in and starts each test in a new,
 * empty single-player world with the default config, driven by the example's host steps.
 */
abstract class ModTest {
    static final class_310 CLIENT = class_310.method_1551();
    static final Path DATA = Path.of("syvino_data").toAbsolutePath();
    static final Path CONFIG = Path.of("config", "storage-finder.json").toAbsolutePath();

    @BeforeEach
    void newWorld() throws IOException {
        launch();
        if (CLIENT.field_1687 != null) disconnect();
        if (Files.isDirectory(DATA)) {
            try (Stream<Path> files = Files.list(DATA)) {
                for (Path file : files.toList()) Files.delete(file);
            }
        }
        Files.deleteIfExists(CONFIG);
        Config.load();
        ContainerHighlightRenderer.clearHighlights();
        join("Test World", null, new class_2338(0, 64, 0));
    }

    static ContainerMemoryStore store() {
        return SyviNoClient.getMemoryStore();
    }

    static class_1799 stack(class_1792 item, int count) {
        return new class_1799(item, count);
    }

    /** Places a barrel and records it with the stacks through a use of it. */
    static class_2338 barrel(int x, int z, class_1799... contents) {
        class_2338 pos = new class_2338(x, 64, z);
        place(pos, BARREL);
        useContainer(pos, contents);
        return pos;
    }

    static List<SearchResultEntry> search(String query) {
        return SearchManager.search(query, store(), CLIENT.field_1687, CLIENT.field_1724.method_24515());
    }

    /** What the draw context and the tessellator print while the action runs. */
    static String output(Runnable action) {
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            action.run();
        } finally {
            System.setOut(stdout);
        }
        return printed.toString();
    }
}
