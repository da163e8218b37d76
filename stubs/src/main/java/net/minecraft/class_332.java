// Stand-in for the host: Minecraft 1.20.1's draw context (class_332), written from this mod's callers.
package net.minecraft;

/** Draws a screen by printing each text on stdout as "text x y #RRGGBB string"; the rest draws nothing. */
public class class_332 {
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        method_25300(renderer, text.getString(), centerX, y, color);
    }

    public void method_25300(class_327 renderer, String text, int centerX, int y, int color) {
        method_25303(renderer, text, centerX - renderer.method_1727(text) / 2, y, color);
    }

    public int method_25303(class_327 renderer, String text, int x, int y, int color) {
        System.out.printf("text %d %d #%06X %s%n", x, y, color & 0xFFFFFF, text);
        return x + renderer.method_1727(text);
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
    }

    public void method_44380() {
    }

    public void method_51427(class_1799 stack, int x, int y) {
    }
}
