// Stand-in for the host: Minecraft 1.20.1's ender chest block (class_2336), written from this mod's callers.
package net.minecraft;

/** An ender chest. */
public class class_2336 extends class_2248 {
}
