// Stand-in for the host: Minecraft 1.20.1's server entry (class_642), written from this mod's callers.
package net.minecraft;

/** A multiplayer server entry. */
public class class_642 {
    public final String field_3761;

    public class_642(String address) {
        field_3761 = address;
    }
}
