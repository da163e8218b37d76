// Stand-in for the host: Minecraft 1.20.1's action result (class_1269), written from this mod's callers.
package net.minecraft;

/** The result of using something; field_5811 passes the use on. */
public enum class_1269 {
    field_5811
}
