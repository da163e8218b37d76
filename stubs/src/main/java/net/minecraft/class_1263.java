// Stand-in for the host: Minecraft 1.20.1's inventory (class_1263), written from this mod's callers.
package net.minecraft;

/** Something holding slots: a container or the player's inventory. */
public interface class_1263 {
}
