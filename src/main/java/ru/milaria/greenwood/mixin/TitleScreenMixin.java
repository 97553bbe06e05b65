/*
 * Extends class_442 at two points, reading settings from static fields on GreenwoodClient. After
 * method_25426 finishes, it can hide the buttons keyed menu.singleplayer and menu.online, then it
 * adds five link buttons in the top-right corner. On the first method_25393 tick after
 * GreenwoodClient.firstLaunch is set, it picks one follow-up. That is a first-launch screen when a
 * marker file is missing, an instruction screen when cloth-config is absent, or a direct
 * connection when auto-connect is on.
 */
package ru.milaria.greenwood.mixin;

import java.io.File;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_364;
import net.minecraft.class_412;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_639;
import net.minecraft.class_642;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.milaria.greenwood.client.FirstLaunchScreen;
import ru.milaria.greenwood.client.GreenwoodClient;
import ru.milaria.greenwood.client.MissingClothConfigScreen;

@Environment(EnvType.CLIENT)
@Mixin(class_442.class)
public abstract class TitleScreenMixin extends class_437 {

    /**
     * Exists only to satisfy the class_437 superclass constructor so the mixin compiles.
     */
    protected TitleScreenMixin(class_2561 title) {
        super(title);
    }

    @Inject(at = @At("TAIL"), method = "method_25426")
    private void onInit(CallbackInfo ci) {
        // Hide vanilla buttons if disabled in config
        if (!GreenwoodClient.showVanillaButtons) {
            // Because this runs at TAIL, the screen's own children already exist. Only class_4185
            // entries whose message is a class_2588 with one of the two keys are changed.
            for (class_364 element : this.method_25396()) {
                if (element instanceof class_4185 button) {
                    if (button.method_25369().method_10851() instanceof class_2588 translatable) {
                        String key = translatable.method_11022();
                        if (key.equals("menu.singleplayer") || key.equals("menu.online")) {
                            button.field_22764 = false;
                            button.field_22763 = false;
                        }
                    }
                }
            }
        }

        int btnWidth = 110;
        int btnHeight = 20;
        // With width 854 and zero offsets, startX = 854 - 110 - 5 = 739, leaving a 5-pixel right
        // margin. The offsets shift the whole column.
        int startX = this.field_22789 - btnWidth - 5 + GreenwoodClient.menuButtonsXOffset;
        int startY = 5 + GreenwoodClient.menuButtonsYOffset;

        // Each button opens a fixed address through class_156.method_668().method_670. The Y steps
        // of 24 leave a 4-pixel gap under each 20-pixel button.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Наш Telegram"), button -> {
            class_156.method_668().method_670("https://t.me/example_channel");
        }).method_46434(startX, startY, btnWidth, btnHeight).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Новости TG"), button -> {
            class_156.method_668().method_670("https://t.me/example_news");
        }).method_46434(startX, startY + 24, btnWidth, btnHeight).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Наш Discord"), button -> {
            class_156.method_668().method_670("https://discord.gg/example"); 
        }).method_46434(startX, startY + 48, btnWidth, btnHeight).method_46431());
        
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Поддержка TG"), button -> {
            class_156.method_668().method_670("https://t.me/example_support_bot");
        }).method_46434(startX, startY + 72, btnWidth, btnHeight).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Наш сайт"), button -> {
            class_156.method_668().method_670("https://info.server.example/");
        }).method_46434(startX, startY + 96, btnWidth, btnHeight).method_46431());
    }

    @Inject(at = @At("RETURN"), method = "method_25393")
    private void onTick(CallbackInfo ci) {
        // The flag is cleared before the null check, so this branch runs once per setting, even if
        // field_22787 is null and nothing is shown.
        if (GreenwoodClient.firstLaunch) {
            GreenwoodClient.firstLaunch = false;
            
            if (this.field_22787 != null) {
                File marker = new File(FabricLoader.getInstance().getConfigDir().toFile(), "greenwood/greenwood_launched.txt");
                // This method never creates the marker, so the first-launch screen returns on each
                // run until it exists.
                if (!marker.exists()) {
                    this.field_22787.method_1507(new FirstLaunchScreen(this));
                } else {
                    // Check if Cloth Config is loaded, if not, show instruction
                    if (!FabricLoader.getInstance().isModLoaded("cloth-config")) {
                        this.field_22787.method_1507(new MissingClothConfigScreen(this));
                    } else if (GreenwoodClient.autoConnectEnabled) {
                        // Auto-connect runs only when the marker exists and cloth-config is
                        // loaded.
                        class_642 serverInfo = new class_642("GreenWood", "play.server.example", class_642.class_8678.field_45611);
                        serverInfo.method_2995(class_642.class_643.field_3768);
                        class_412.method_36877(this, this.field_22787, class_639.method_2950("play.server.example"), serverInfo, false, null);
                    }
                }
            }
        }
    }
}
