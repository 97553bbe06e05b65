// Stand-in for Minecraft 1.21.1's MinecraftClient.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_437 field_1755;
    public class_746 field_1724;

    public static class_310 method_1551() { return INSTANCE; }
    public void execute(Runnable task) { task.run(); }

    /**
     * The size is always 854 by 480 here, where Minecraft uses the window's scaled size.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, 854, 480);
    }
}
