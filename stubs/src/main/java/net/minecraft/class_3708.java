// Stand-in for the host: Minecraft 1.20.1's barrel block (class_3708), written from this mod's callers.
package net.minecraft;

/** A barrel. */
public class class_3708 extends class_2248 {
}
