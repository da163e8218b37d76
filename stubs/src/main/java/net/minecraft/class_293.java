// Stand-in for the host: Minecraft 1.20.1's vertex format (class_293), written from this mod's callers.
package net.minecraft;

/** A vertex format; the stand-in keeps boxes, not vertices, so it holds nothing. */
public class class_293 {
    /** Draw modes: field_27377 draws lines. */
    public enum class_5596 {
        field_27377
    }
}
