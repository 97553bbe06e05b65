/*
 * Hands Mod Menu the settings-screen factory. Each time the screen is opened, it checks whether
 * cloth-config is loaded and builds the Cloth Config screen, or MissingClothConfigScreen when it
 * is not.
 */
package ru.milaria.greenwood.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

import ru.milaria.greenwood.client.MissingClothConfigScreen;

@Environment(EnvType.CLIENT)
public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> FabricLoader.getInstance().isModLoaded("cloth-config")
                ? ClothConfigScreenBuilder.buildScreen(parent)
                : new MissingClothConfigScreen(parent);
    }
}
