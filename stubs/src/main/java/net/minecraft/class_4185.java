// Stand-in for Minecraft 1.21.1's ButtonWidget.
package net.minecraft;

public class class_4185 extends class_339 {
    private final class_4241 onPress;

    private class_4185(class_2561 message, class_4241 onPress) {
        super(message);
        this.onPress = onPress;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) { return new class_7840(new class_4185(message, onPress)); }
    public void method_25306() { onPress.onPress(this); }
    /**
     * Prints the label at x,y, where Minecraft draws a textured button with centred text.
     */
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) { context.method_27535(null, message, x, y, -1); }

    public interface class_4241 { void onPress(class_4185 button); }

    public record class_7840(class_4185 button) {
        public class_4185 method_46431() { return button; }

        public class_7840 method_46434(int x, int y, int width, int height) {
            button.x = x;
            button.y = y;
            button.width = width;
            return this;
        }
    }
}
