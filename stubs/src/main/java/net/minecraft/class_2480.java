// Stand-in for the host: Minecraft 1.20.1's shulker box block (class_2480), written from this mod's callers.
package net.minecraft;

/** A shulker box. */
public class class_2480 extends class_2248 {
}
