// Stand-in for Minecraft 1.21.1's TextRenderer.
package net.minecraft;

public class class_327 {
    /**
     * Assumes six pixels per character, where Minecraft measures each glyph.
     */
    public String method_27523(String text, int width) { return text.substring(0, Math.min(text.length(), width / 6)); }
}
