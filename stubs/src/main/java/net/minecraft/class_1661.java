// Stand-in for the host: Minecraft 1.20.1's player inventory (class_1661), written from this mod's callers.
package net.minecraft;

/** The player's inventory. */
public class class_1661 implements class_1263 {
}
