// Stand-in for the host: Minecraft 1.20.1's trapped chest block (class_2531), written from this mod's callers.
package net.minecraft;

/** A trapped chest, which is a chest. */
public class class_2531 extends class_2281 {
}
