// Stand-in for the host: Minecraft 1.20.1's screen (class_437), written from this mod's callers.
package net.minecraft;

/** A screen; by default it draws nothing, takes no clicks or scrolling and closes on ESC. */
public class class_437 {
    protected int field_22789;
    protected int field_22790;
    protected class_327 field_22793;
    protected final class_2561 field_22785;
    private class_364 focused;

    protected class_437(class_2561 title) {
        field_22785 = title;
    }

    /** Called by the client when the screen is set. */
    public final void method_25423(class_310 client, int width, int height) {
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25393() {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public void method_25420(class_332 context) {
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean method_25401(double mouseX, double mouseY, double amount) {
        return false;
    }

    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256) {
            method_25419();
            return true;
        }
        return false;
    }

    public boolean method_25400(char chr, int modifiers) {
        return focused != null && focused.method_25400(chr, modifiers);
    }

    public boolean method_25421() {
        return true;
    }

    public void method_25419() {
        class_310.method_1551().method_1507(null);
    }

    /** Nothing in the stand-in walks the children, so adding one only hands it back. */
    protected <T extends class_364> T method_25429(T child) {
        return child;
    }

    public void method_25395(class_364 child) {
        focused = child;
    }
}
