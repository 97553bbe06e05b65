/*
 * Persists client settings as three JSON files in a "greenwood" folder under the loader's config
 * directory. Each file maps to a small holder class that Gson reads and writes, and the values are
 * copied to and from static fields in GreenwoodClient and AutoMessage. If a file is missing, empty
 * or unparsable, loading falls back to saving the current in-memory values, which recreates the
 * file. tick() counts calls, and on every twentieth it reloads any file that is missing or whose
 * modification time is newer than the one recorded. Every load-all and save-all pass then
 * refreshes the recorded times, so the class's own writes don't look like outside edits.
 */
package ru.milaria.greenwood.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

import ru.milaria.greenwood.client.AutoMessage;
import ru.milaria.greenwood.client.GreenwoodClient;

@Environment(EnvType.CLIENT)
public class ConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Resolved once when the class loads, so the folder path is fixed for the whole session.
     */
    private static final File CONFIG_DIR = new File(FabricLoader.getInstance().getConfigDir().toFile(), "greenwood");

    private static final File GENERAL_FILE = new File(CONFIG_DIR, "general.json");
    private static final File MESSAGES_FILE = new File(CONFIG_DIR, "messages.json");
    private static final File UI_FILE = new File(CONFIG_DIR, "ui.json");

    /**
     * These hold the last modification times seen, with 0 meaning the file was absent. tick()
     * compares each file's current time against them.
     */
    private static long lastGeneralMod = 0;
    private static long lastMessagesMod = 0;
    private static long lastUiMod = 0;
    private static int tickCounter = 0;

    @Environment(EnvType.CLIENT)
    public static class GeneralConfig {
        public boolean autoConnectEnabled = true;
        public boolean autoFishEnabled = true;
    }

    @Environment(EnvType.CLIENT)
    public static class MessagesConfig {
        /**
         * Gson replaces this array with whatever the JSON holds, which can be a different length
         * or contain null entries.
         */
        public AutoMessage.MsgData[] messages = new AutoMessage.MsgData[15];
    }

    @Environment(EnvType.CLIENT)
    public static class UiConfig {
        public boolean showVanillaButtons = false;
        public int menuButtonsXOffset = 0;
        public int menuButtonsYOffset = 0;
        public int reconnectButtonXOffset = 0;
        public int reconnectButtonYOffset = 0;
    }

    public static void init() {
        // The folder must exist before any FileWriter opens a file inside it. Otherwise the
        // fallback saves in loadAll cannot create the files.
        if (!CONFIG_DIR.exists()) CONFIG_DIR.mkdirs();
        loadAll();
    }

    public static void loadAll() {
        loadGeneral();
        loadMessages();
        loadUi();
        // Records the times after the loads and any rewrites they caused, so the first tick does
        // not reload the same files again.
        updateLastModified();
    }

    public static void saveAll() {
        if (!CONFIG_DIR.exists()) CONFIG_DIR.mkdirs();
        saveGeneral();
        saveMessages();
        saveUi();
        // Without this refresh, the files just written would look newer than the recorded times
        // and be reloaded one second later.
        updateLastModified();
    }

    // --- GENERAL (Общие настройки) ---
    // Если файла нет, он пустой или битый — пересоздаём его из текущих значений
    public static void loadGeneral() {
        if (GENERAL_FILE.exists()) {
            try (FileReader reader = new FileReader(GENERAL_FILE)) {
                // Gson builds the object with its field initializers, so missing keys keep their
                // defaults. For example, {"autoFishEnabled":false} leaves autoConnectEnabled true.
                // An empty file yields null, which falls through to the rewrite.
                GeneralConfig conf = GSON.fromJson(reader, GeneralConfig.class);
                if (conf != null) {
                    GreenwoodClient.autoConnectEnabled = conf.autoConnectEnabled;
                    GreenwoodClient.autoFishEnabled = conf.autoFishEnabled;
                    return;
                }
            } catch (Exception e) { System.out.println("[GreenWood] Ошибка в general.json, пересоздаем..."); }
        }
        // This runs when the file is missing, empty or broken. It writes the current static
        // values, so in-memory settings win over an unreadable file.
        saveGeneral();
    }

    public static void saveGeneral() {
        // FileWriter truncates the file on opening. Any write failure is caught and dropped
        // without a message.
        try (FileWriter writer = new FileWriter(GENERAL_FILE)) {
            GeneralConfig conf = new GeneralConfig();
            conf.autoConnectEnabled = GreenwoodClient.autoConnectEnabled;
            conf.autoFishEnabled = GreenwoodClient.autoFishEnabled;
            GSON.toJson(conf, writer);
        } catch (Exception e) { }
    }

    // --- MESSAGES (Автосообщения) ---
    public static void loadMessages() {
        if (MESSAGES_FILE.exists()) {
            try (FileReader reader = new FileReader(MESSAGES_FILE)) {
                MessagesConfig conf = GSON.fromJson(reader, MessagesConfig.class);
                // The array must hold exactly 15 entries. A file with 14 counts as broken and is
                // overwritten with the current messages.
                if (conf != null && conf.messages != null && conf.messages.length == 15) {
                    for (int i = 0; i < 15; i++) {
                        // A null entry throws here after the earlier slots have already been
                        // copied. The catch then rewrites the file from the partly updated array.
                        AutoMessage.messages[i].enabled = conf.messages[i].enabled;
                        AutoMessage.messages[i].interval = conf.messages[i].interval;
                        AutoMessage.messages[i].text = conf.messages[i].text;
                    }
                    return;
                }
            } catch (Exception e) { System.out.println("[GreenWood] Ошибка в messages.json, пересоздаем..."); }
        }
        saveMessages();
    }

    public static void saveMessages() {
        try (FileWriter writer = new FileWriter(MESSAGES_FILE)) {
            MessagesConfig conf = new MessagesConfig();
            // Serializes the live array itself, so the file reflects AutoMessage.messages at the
            // moment of writing.
            conf.messages = AutoMessage.messages;
            GSON.toJson(conf, writer);
        } catch (Exception e) { }
    }

    // --- UI (Интерфейс) ---
    public static void loadUi() {
        if (UI_FILE.exists()) {
            try (FileReader reader = new FileReader(UI_FILE)) {
                UiConfig conf = GSON.fromJson(reader, UiConfig.class);
                if (conf != null) {
                    GreenwoodClient.showVanillaButtons = conf.showVanillaButtons;
                    GreenwoodClient.menuButtonsXOffset = conf.menuButtonsXOffset;
                    GreenwoodClient.menuButtonsYOffset = conf.menuButtonsYOffset;
                    GreenwoodClient.reconnectButtonXOffset = conf.reconnectButtonXOffset;
                    GreenwoodClient.reconnectButtonYOffset = conf.reconnectButtonYOffset;
                    return;
                }
            } catch (Exception e) { System.out.println("[GreenWood] Ошибка в ui.json, пересоздаем..."); }
        }
        saveUi();
    }

    public static void saveUi() {
        try (FileWriter writer = new FileWriter(UI_FILE)) {
            UiConfig conf = new UiConfig();
            conf.showVanillaButtons = GreenwoodClient.showVanillaButtons;
            conf.menuButtonsXOffset = GreenwoodClient.menuButtonsXOffset;
            conf.menuButtonsYOffset = GreenwoodClient.menuButtonsYOffset;
            conf.reconnectButtonXOffset = GreenwoodClient.reconnectButtonXOffset;
            conf.reconnectButtonYOffset = GreenwoodClient.reconnectButtonYOffset;
            GSON.toJson(conf, writer);
        } catch (Exception e) { }
    }

    // === ЖИВОЕ ОБНОВЛЕНИЕ ===
    public static void tick() {
        tickCounter++;
        // With the reset at 20, checks run on the 20th, 40th, 60th call and so on, not on every
        // tick.
        if (tickCounter >= 20) { // Проверка раз в секунду
            tickCounter = 0;
            boolean changed = false;

            // A deleted file also counts as changed. loadGeneral then finds it missing and
            // recreates it from memory. The comparison is strictly greater, so a file whose time
            // equals the recorded one is skipped.
            if (!GENERAL_FILE.exists() || GENERAL_FILE.lastModified() > lastGeneralMod) { loadGeneral(); changed = true; }
            if (!MESSAGES_FILE.exists() || MESSAGES_FILE.lastModified() > lastMessagesMod) { loadMessages(); changed = true; }
            if (!UI_FILE.exists() || UI_FILE.lastModified() > lastUiMod) { loadUi(); changed = true; }

            // Refreshes the times once after any reload, because the loads may have rewritten
            // files. Otherwise those rewrites would trigger another reload at the next check.
            if (changed) updateLastModified();
        }
    }

    /**
     * A file that doesn't exist is recorded as 0. If it later reappears with any real timestamp,
     * it counts as newer.
     */
    private static void updateLastModified() {
        lastGeneralMod = GENERAL_FILE.exists() ? GENERAL_FILE.lastModified() : 0;
        lastMessagesMod = MESSAGES_FILE.exists() ? MESSAGES_FILE.lastModified() : 0;
        lastUiMod = UI_FILE.exists() ? UI_FILE.lastModified() : 0;
    }
}
