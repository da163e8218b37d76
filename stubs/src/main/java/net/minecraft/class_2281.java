// Stand-in for the host: Minecraft 1.20.1's chest block (class_2281), written from this mod's callers.
package net.minecraft;

/** A chest; a double chest is two chest states, each with the direction of the other half. */
public class class_2281 extends class_2248 {
    public static final class_2769<class_2745> field_10770 = new class_2769<>();
    /** The direction of the other half of a double chest, set by the host. */
    public static final class_2769<class_2350> OTHER_HALF = new class_2769<>();

    public static class_2350 method_9758(class_2680 state) {
        return state.method_11654(OTHER_HALF);
    }
}
