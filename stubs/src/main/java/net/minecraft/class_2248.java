// Stand-in for the host: Minecraft 1.20.1's block (class_2248), written from this mod's callers.
package net.minecraft;

/** A kind of block; a plain instance stands for any block that is no container, air included. */
public class class_2248 {
}
