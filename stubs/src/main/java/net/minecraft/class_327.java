// Stand-in for the host: Minecraft 1.20.1's text renderer (class_327), written from this mod's callers.
package net.minecraft;

/** Measures text at 6 pixels a character. */
public class class_327 {
    public int method_1727(String text) {
        return text.length() * 6;
    }

    /** The longest prefix that fits in the width. */
    public String method_27523(String text, int width) {
        return text.substring(0, Math.min(text.length(), width / 6));
    }
}
