/*
 * Replaces the settings screen when Cloth Config is not loaded. It draws its title and a hint to
 * put the mod in the mods folder, centred around the middle of the screen, and offers one Назад
 * button that reopens parent.
 */
package ru.milaria.greenwood.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class MissingClothConfigScreen extends class_437 {
    private final class_437 parent;

    public MissingClothConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Нужен мод Cloth Config"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // The 200-wide button starts at width / 2 - 100, so it is centred, 20 pixels below the
        // middle; nothing is saved on the way back.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Назад"), button -> this.field_22787.method_1507(parent))
                .method_46434(this.field_22789 / 2 - 100, this.field_22790 / 2 + 20, 200, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        int x = this.field_22789 / 2, y = this.field_22790 / 2;
        context.method_27534(this.field_22793, this.field_22785, x, y - 30, 0xFFFFFF);
        context.method_27534(this.field_22793, class_2561.method_43470("Положите Cloth Config в папку mods."), x, y - 10, 0xAAAAAA);
    }
}
