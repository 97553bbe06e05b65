// Stand-in for Minecraft 1.21.1's Text.
package net.minecraft;

public class class_2561 {
    private final Object content;

    private class_2561(Object content) { this.content = content; }
    public static class_2561 method_43470(String text) { return new class_2561(text); }
    public static class_2561 method_43471(String key) { return new class_2561(new class_2588(key)); }
    public Object method_10851() { return content; }
    /**
     * A translatable text gives its key here, where Minecraft gives the translation.
     */
    public String getString() { return content instanceof class_2588 key ? key.method_11022() : (String) content; }
}
