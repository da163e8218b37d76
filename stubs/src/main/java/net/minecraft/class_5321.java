// Stand-in for the host: Minecraft 1.20.1's registry key (class_5321), written from this mod's callers.
package net.minecraft;

import java.util.Objects;

/** A value's id within one registry; equal when both the registry and the id are. */
public final class class_5321<T> {
    private final class_2960 registry;
    private final class_2960 value;

    class_5321(class_2960 registry, class_2960 value) {
        this.registry = registry;
        this.value = value;
    }

    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 value) {
        return new class_5321<>(registry.value, value);
    }

    public class_2960 method_29177() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_5321<?> that && registry.equals(that.registry) && value.equals(that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(registry, value);
    }

    @Override
    public String toString() {
        return registry + " / " + value;
    }
}
