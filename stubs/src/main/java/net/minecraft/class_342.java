// Stand-in for the host: Minecraft 1.20.1's text field (class_342), written from this mod's callers.
package net.minecraft;

/** A one-line text field: typing appends within the maximum length, backspace deletes the last character. */
public class class_342 implements class_364 {
    private final class_327 renderer;
    private final int x;
    private final int y;
    private String text = "";
    private int maxLength = 32;
    private boolean focused;
    private class_2561 placeholder;

    /**
     * Width, height and message are ignored here.
     */
    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
        this.renderer = renderer;
        this.x = x;
        this.y = y;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    public void method_25365(boolean focused) {
        this.focused = focused;
    }

    public boolean method_25370() {
        return focused;
    }

    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    public String method_1882() {
        return text;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (!text.isEmpty()) {
            context.method_25303(renderer, text, x + 4, y + 5, 0xE0E0E0);
        } else if (placeholder != null) {
            context.method_25303(renderer, placeholder.getString(), x + 4, y + 5, 0x707070);
        }
    }

    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode != 259 || text.isEmpty()) return false;
        text = text.substring(0, text.length() - 1);
        return true;
    }

    /**
     * Characters are accepted even when the field is not focused, unlike Minecraft's field, which
     * ignores typing unless it is active.
     */
    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (text.length() >= maxLength) return false;
        text += chr;
        return true;
    }
}
