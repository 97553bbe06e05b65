// Stand-in for Minecraft 1.21.1's Screen.
package net.minecraft;

import java.util.*;

public class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected final class_327 field_22793 = new class_327();
    public int field_22789, field_22790;
    private final List<class_339> children = new ArrayList<>();

    public class_437(class_2561 title) { field_22785 = title; }
    public class_2561 method_25440() { return field_22785; }
    public List<class_339> method_25396() { return children; }
    protected void method_25426() { }
    public void method_25393() { }

    public <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    public void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        method_25426();
    }

    /**
     * Draws only the added widgets, with no background pass, unlike Minecraft's Screen, which
     * renders its background first.
     */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 child : children) child.method_25394(context, mouseX, mouseY, delta);
    }
}
