// Stand-in for Minecraft 1.21.1's ClickableWidget.
package net.minecraft;

public abstract class class_339 implements class_364 {
    public boolean field_22764 = true, field_22763 = true;
    protected int x, y, width;
    protected final class_2561 message;

    protected class_339(class_2561 message) { this.message = message; }
    public class_2561 method_25369() { return message; }
    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    /**
     * Skips the hover tracking that Minecraft's widgets do before rendering.
     */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (field_22764) method_48579(context, mouseX, mouseY, delta);
    }
}
