// Stand-in for the host: Minecraft 1.20.1's buffer builder (class_287), written from this mod's callers.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Collects the boxes of one draw. */
public class class_287 {
    final List<String> boxes = new ArrayList<>();

    public void method_1328(class_293.class_5596 mode, class_293 format) {
        boxes.clear();
    }

    /** Ends the buffer without drawing it. */
    public class_7433 method_1326() {
        boxes.clear();
        return new class_7433();
    }

    /** An ended buffer. */
    public static class class_7433 {
        public void method_43585() {
        }
    }
}
