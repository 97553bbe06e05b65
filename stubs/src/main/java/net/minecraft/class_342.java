// Stand-in for Minecraft 1.21.1's TextFieldWidget.
package net.minecraft;

public class class_342 extends class_339 {
    private final class_327 textRenderer;
    private String text = "";

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(message);
        this.textRenderer = textRenderer;
        this.x = x;
        this.y = y;
        this.width = width;
    }

    /**
     * There is no length cap here, unlike Minecraft, which cuts text to the field's maximum
     * length.
     */
    public void method_1852(String text) { this.text = text; }

    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_27535(textRenderer, class_2561.method_43470(textRenderer.method_27523(text, width)), x, y, -1);
    }
}
