// Stand-in for the host: Minecraft 1.20.1's key binding (class_304), written from this mod's callers.
package net.minecraft;

/** A named key; each press the host gives it is taken once by method_1436. */
public class class_304 {
    public final String translationKey;
    public final int keyCode;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int keyCode, String category) {
        this.translationKey = translationKey;
        this.keyCode = keyCode;
    }

    /** Called by the host when the key goes down. */
    public synchronized void press() {
        timesPressed++;
    }

    public synchronized boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }
}
