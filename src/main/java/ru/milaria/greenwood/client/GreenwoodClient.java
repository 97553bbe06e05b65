/*
 * Client entry point: it loads the config, registers the server-sync receiver, and hooks one
 * end-of-tick listener and one disconnect listener. The public static fields are the live settings
 * that ConfigManager fills from the JSON files and the rest of the mod reads.
 */
package ru.milaria.greenwood.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

import ru.milaria.greenwood.config.ConfigManager;

@Environment(EnvType.CLIENT)
public class GreenwoodClient implements ClientModInitializer {
    // Same defaults as ConfigManager's config classes.
    public static boolean autoConnectEnabled = true;
    public static boolean autoFishEnabled = true;
    public static boolean showVanillaButtons = false;
    public static int menuButtonsXOffset = 0;
    public static int menuButtonsYOffset = 0;
    public static int reconnectButtonXOffset = 0;
    public static int reconnectButtonYOffset = 0;
    // Cleared by TitleScreenMixin on the first title-screen tick.
    public static boolean firstLaunch = true;

    @Override
    public void onInitializeClient() {
        ConfigManager.init();
        ServerSync.register();
        // ConfigManager.tick counts on one call a tick.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            ConfigManager.tick();
            // ConfigManager.tick runs first, so a file reloaded on this tick already shapes the
            // auto messages sent in the same tick.
            AutoMessage.tick(client);
        });
        // ConfigTest shows that after leaving a server, reset restores both server permissions to
        // allowed.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> ServerSync.reset());
    }
}
