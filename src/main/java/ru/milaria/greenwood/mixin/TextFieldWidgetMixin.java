/*
 * Redirects the method_27523 call inside class_342.method_48579. While the current screen's title
 * contains one of a set of keywords, the text passed to that call becomes asterisks of the same
 * length. Otherwise the call goes through unchanged.
 */
package ru.milaria.greenwood.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_342;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Environment(EnvType.CLIENT)
@Mixin(class_342.class)
public abstract class TextFieldWidgetMixin {

    @Redirect(
        method = "method_48579",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_327;method_27523(Ljava/lang/String;I)Ljava/lang/String;")
    )
    private String maskPasswordOnRender(class_327 instance, String text, int maxWidth) {
        class_310 client = class_310.method_1551();
        // With no client or no open screen, the method skips masking and makes the unmodified call
        // below.
        if (client != null && client.field_1755 != null) {
            // Lowercasing makes the checks case-insensitive; contains matches anywhere, so a stem
            // like "авторизац" covers every inflected form.
            String title = client.field_1755.method_25440().getString().toLowerCase();
            
            // Match keywords in both Russian and English
            if (title.contains("пароль") || 
                title.contains("авторизац") || 
                title.contains("регистрац") ||
                title.contains("вход") ||
                title.contains("логин") ||
                title.contains("login") ||
                title.contains("register") ||
                title.contains("pin")) {
                
                // Only the length survives: "secret" becomes "******", passed with the same
                // maxWidth.
                return instance.method_27523("*".repeat(text.length()), maxWidth);
            }
        }
        return instance.method_27523(text, maxWidth);
    }
}
