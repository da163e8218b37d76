// Stand-in for the host: Minecraft 1.20.1's chest type (class_2745), written from this mod's callers.
package net.minecraft;

/** Single chest, and the left and right halves of a double chest. */
public enum class_2745 {
    field_12569,
    field_12574,
    field_12571
}
