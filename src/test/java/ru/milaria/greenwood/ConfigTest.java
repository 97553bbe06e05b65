/*
 * Exercises ConfigManager and ServerSync directly. start builds one FabricLoader and initialises
 * the client once, and every test then shares that folder and the static settings. Nothing resets
 * these between tests, so each test first sets up the fields and files it checks.
 */
package ru.milaria.greenwood;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import ru.milaria.greenwood.client.*;
import ru.milaria.greenwood.config.ConfigManager;

/** Starts the mod in this JVM, without mixins, in a temporary game folder. */
class ConfigTest {
    @TempDir
    static Path dir;

    @BeforeAll
    static void start() throws Exception {
        // Must come before onInitializeClient: the constructor makes itself the instance
        // FabricLoader.getInstance() returns, with dir/config as the config folder.
        new FabricLoader(dir, ConfigTest.class.getClassLoader());
        new GreenwoodClient().onInitializeClient();
    }

    static Path file(String name) {
        return dir.resolve("config/greenwood/" + name);
    }

    @Test
    void filesAreWrittenAtStartAndAnEditIsLoadedOnTheTwentiethTick() throws Exception {
        Files.writeString(file("general.json"), "{'autoConnectEnabled': false}");
        // The file's time is put five seconds ahead so it counts as newer than at start. After 19
        // ticks the old true still holds, and the 20th tick applies the edit.
        file("general.json").toFile().setLastModified(System.currentTimeMillis() + 5000);
        Main.run("tick 19");
        assertTrue(GreenwoodClient.autoConnectEnabled);
        Main.run("tick");
        assertFalse(GreenwoodClient.autoConnectEnabled);
    }

    @Test
    void missingEmptyOrBrokenFilesAreRewrittenFromTheCurrentValues() throws Exception {
        // These values are changed in memory only: the empty, malformed and deleted files must
        // come back carrying 7 and "kept", not the defaults.
        GreenwoodClient.menuButtonsXOffset = 7;
        AutoMessage.messages[0].text = "kept";
        Files.writeString(file("general.json"), "");
        Files.writeString(file("ui.json"), "{broken");
        Files.delete(file("messages.json"));
        ConfigManager.loadAll();
        assertTrue(Files.readString(file("general.json")).contains("autoFishEnabled"));
        assertTrue(Files.readString(file("ui.json")).contains("\"menuButtonsXOffset\": 7"));
        assertTrue(Files.readString(file("messages.json")).contains("\"kept\""));
    }

    @Test
    void messagesNotFifteenLongAreRefused() throws Exception {
        Files.writeString(file("messages.json"), "{'messages': [{'enabled': true}]}");
        ConfigManager.loadMessages();
        assertFalse(AutoMessage.messages[0].enabled);
        // Fifteen "enabled" keys split the text into 16 pieces, so the refused one-entry file was
        // rewritten with all fifteen slots.
        assertEquals(16, Files.readString(file("messages.json")).split("enabled").length);
    }

    @Test
    void serverSyncSetsTheFlagsAndLeavingRestoresThem() {
        GreenwoodClient.autoFishEnabled = true;
        Main.run("payload greenwood:sync 0 1");
        assertFalse(ServerSync.isAutoFishAllowed());
        assertTrue(ServerSync.isAutoMessageAllowed());
        Main.run("payload greenwood:sync 1 2");
        assertTrue(ServerSync.isAutoFishAllowed() && !ServerSync.isAutoMessageAllowed());
        // Even with the server allowing auto fish, turning the local setting off still refuses it,
        // so both must agree.
        GreenwoodClient.autoFishEnabled = false;
        assertFalse(ServerSync.isAutoFishAllowed());
        Main.run("disconnect");
        assertTrue(ServerSync.serverAllowsAutoFish && ServerSync.isAutoMessageAllowed());
    }
}
