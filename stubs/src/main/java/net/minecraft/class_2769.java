// Stand-in for the host: Minecraft 1.20.1's block state property (class_2769), written from this mod's callers.
package net.minecraft;

/** A property of block states, compared by identity. */
public final class class_2769<T> {
}
