// Stand-in for Minecraft 1.21.1's TranslatableTextContent.
package net.minecraft;

public record class_2588(String method_11022) { }
