// Stand-in for the host: Minecraft 1.20.1's player screen handler (class_1723), written from this mod's callers.
package net.minecraft;

/** The handler of the player's own inventory screen. */
public class class_1723 extends class_1703 {
}
