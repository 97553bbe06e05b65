// Stand-in for Minecraft 1.21.1's Element.
package net.minecraft;

public interface class_364 { }
