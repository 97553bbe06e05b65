// Stand-in for Minecraft 1.21.1's DrawContext.
package net.minecraft;

public class class_332 {
    /**
     * Prints the text instead of drawing it, and the returned end x assumes six pixels per
     * character.
     */
    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        System.out.println("  " + text.getString() + " @ " + x + "," + y);
        return x + text.getString().length() * 6;
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        method_27535(textRenderer, text, centerX - text.getString().length() * 3, y, color);
    }
}
