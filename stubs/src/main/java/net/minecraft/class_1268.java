// Stand-in for the host: Minecraft 1.20.1's hand (class_1268), written from this mod's callers.
package net.minecraft;

/** The hand a use is made with: the main hand. */
public enum class_1268 {
    field_5808
}
