// Stand-in for Minecraft 1.21.1's ServerInfo.
package net.minecraft;

public class class_642 {
    /**
     * Ignores all arguments, where Minecraft stores the name and address.
     */
    public class_642(String name, String address, class_8678 type) { }
    public void method_2995(class_643 policy) { }

    public enum class_8678 { field_45611 }
    public enum class_643 { field_3768 }
}
