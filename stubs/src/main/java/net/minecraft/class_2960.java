// Stand-in for the host: Minecraft 1.20.1's identifier (class_2960), written from this mod's callers.
package net.minecraft;

/** An id "namespace:path"; the namespace is minecraft when none is given. */
public final class class_2960 {
    private final String id;

    public class_2960(String id) {
        this.id = id.contains(":") ? id : "minecraft:" + id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_2960 that && id.equals(that.id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}
