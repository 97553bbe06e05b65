// Stand-in for Minecraft 1.21.1's ClientPlayerEntity.
package net.minecraft;

public class class_746 {
    public final class_634 field_3944 = new class_634();
}
