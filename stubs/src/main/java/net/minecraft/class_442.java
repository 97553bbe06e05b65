// Stand-in for Minecraft 1.21.1's TitleScreen.
package net.minecraft;

public class class_442 extends class_437 {
    public class_442() { super(class_2561.method_43470("Title Screen")); }
    public void method_25393() { }

    protected void method_25426() {
        int y = field_22790 / 4 + 48;
        for (String key : new String[] {"menu.singleplayer", "menu.multiplayer", "menu.online"}) {
            // These buttons do nothing, unlike the title screen's buttons in Minecraft.
            method_37063(class_4185.method_46430(class_2561.method_43471(key), button -> { })
                    .method_46434(field_22789 / 2 - 100, y, 200, 20).method_46431());
            y += 24;
        }
    }
}
