// Stand-in for the host: Minecraft 1.20.1's matrix stack (class_4587), written from this mod's callers.
package net.minecraft;

/** The transform stack; the stand-in draws untransformed, so push and pop change nothing. */
public class class_4587 {
    public void method_22903() {
    }

    public void method_22909() {
    }
}
