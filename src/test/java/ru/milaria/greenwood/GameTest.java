/*
 * Runs the whole mod in a separate java process per test. play starts Launch on the test's class
 * path and game folder, writes the commands to its input one per line, and returns everything it
 * printed. Tests write config files before play so they are read at start, then check the printed
 * screens, buttons and messages and the files left behind.
 */
package ru.milaria.greenwood;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test starts the stand-in game and the mod in a JVM and game folder of its own. */
class GameTest {
    /**
     * Not static, so every test gets an empty game folder and no marker or config file carries
     * over.
     */
    @TempDir
    Path dir;
    /**
     * Handed to the child as -Dstandin.without and names one mod to leave out; empty leaves none
     * out. Set it before calling play.
     */
    String without = "";

    String play(String... commands) throws Exception {
        Process game = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dfile.encoding=UTF-8", "-Dstandin.without=" + without,
                "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.impl.Launch", "--gameDir", dir + "")
                .redirectErrorStream(true).start();
        game.getOutputStream().write(String.join("\n", commands).getBytes(UTF_8));
        // Closing the input ends the command list; readAllBytes then waits until the process
        // closes its output.
        game.getOutputStream().close();
        return new String(game.getInputStream().readAllBytes(), UTF_8);
    }

    Path config(String name, String... text) throws Exception {
        Path file = Files.createDirectories(dir.resolve("config/greenwood")).resolve(name);
        // Without text only the path is returned, so the same call also serves to check files the
        // game wrote.
        return text.length > 0 ? Files.writeString(file, text[0]) : file;
    }

    static int count(String out, String text) {
        // The -1 limit keeps trailing empty pieces, so n matches give n + 1 pieces even at the
        // end: "a\nb\n" split on "\n" gives 3 pieces, count 2. text is read as a regular
        // expression.
        return out.split(text, -1).length - 1;
    }

    @Test
    void loadAppliesTheMixinsAndStartsTheMod() throws Exception {
        assertTrue(play("screen").startsWith("Screen: Title Screen\n  menu.multiplayer @ 327,192\n  Наш Telegram @ 739,5\n"));
        assertTrue(Files.exists(config("general.json")));
    }

    @Test
    void firstLaunchScreenWritesTheMarker() throws Exception {
        String out = play("tick", "screen", "click Продолжить", "tick", "screen");
        assertTrue(out.startsWith("Screen: Добро пожаловать в GreenWood!\n") && out.contains("\nScreen: Title Screen\n"), out);
        assertTrue(Files.exists(config("greenwood_launched.txt")));
    }

    @Test
    void missingClothConfigScreenReturnsToTheTitleScreen() throws Exception {
        // An existing marker skips the welcome screen.
        config("greenwood_launched.txt", "");
        without = "cloth-config";
        String out = play("tick", "screen", "click Назад", "screen", "config", "screen");
        // Expected twice: printed after the first tick and again after the config command, with
        // the title screen shown between them after Назад.
        assertEquals(2, count(out, "Screen: Нужен мод Cloth Config\n"), out);
        assertTrue(out.contains("\nScreen: Title Screen\n"), out);
    }

    @Test
    void autoConnectFollowsItsSetting() throws Exception {
        config("greenwood_launched.txt", "");
        // Auto-connect is on by default, so the first tick connects and leaves no screen; turning
        // it off in general.json keeps the title screen.
        assertTrue(play("tick", "screen").startsWith("Connecting to play.server.example:25565\nScreen: none"));
        config("general.json", "{'autoConnectEnabled': false}");
        assertTrue(play("tick", "screen").startsWith("Screen: Title Screen\n"));
    }

    @Test
    void vanillaButtonsAreHiddenUnlessShown() throws Exception {
        String out = play("screen", "click menu.singleplayer");
        // By default the vanilla buttons are absent, so clicking one reports No button.
        assertTrue(!out.contains("menu.online @") && out.endsWith("No button: menu.singleplayer\n"), out);
        config("ui.json", "{'showVanillaButtons': true}");
        out = play("screen");
        assertTrue(out.contains("menu.singleplayer @") && out.contains("menu.online @"), out);
    }

    @Test
    void linkButtonsFollowTheOffsetsAndOpenTheirLinks() throws Exception {
        config("ui.json", "{'menuButtonsXOffset': -20, 'menuButtonsYOffset': 10}");
        String out = play("screen", "click Поддержка TG");
        // Each link button moves by the offsets: Наш Telegram goes from 739,5 in the default
        // layout to 719,15, that is x − 20 and y + 10, and the buttons stay 24 apart.
        assertTrue(out.contains("  Наш Telegram @ 719,15\n  Новости TG @ 719,39\n  Наш Discord @ 719,63\n  Поддержка TG @ 719,87\n  Наш сайт @ 719,111\n"), out);
        assertTrue(out.endsWith("Opening URL: https://t.me/example_support_bot\n"), out);
    }

    @Test
    void passwordFieldsAreMasked() throws Exception {
        String out = play("open Введите ПАРОЛЬ", "type secret", "screen", "open Чат", "type secret", "screen");
        // Six stars stand for the six letters of secret on the password screen; the chat screen
        // shows the same text plain.
        assertTrue(out.endsWith("  ****** @ 10,40\nScreen: Чат\n  secret @ 10,40\n"), out);
    }

    @Test
    void settingsScreenSavesEditsAndResetsEntries() throws Exception {
        String slot = "Авто-сообщения/Сообщение ";
        // Сообщение 3 is slot index 2, so resetting its text brings back its /xpstorage 45L
        // default. abc is refused and printed, leaving slot 1's interval as it was.
        String out = play("config", "set " + slot + "2/Интервал (сек)=30", "set Основные/Авто-фиш (Замена удочек)=false",
                "set " + slot + "1/Интервал (сек)=abc", "set " + slot + "3/Текст=x", "reset " + slot + "3/Текст", "click Save & Quit", "screen");
        assertTrue(out.startsWith("Refused: abc\nScreen: Title Screen\n"), out);
        String messages = Files.readString(config("messages.json"));
        assertTrue(messages.contains("\"interval\": 30") && messages.contains("45L") && !messages.contains("\"x\""), messages);
        assertTrue(Files.readString(config("general.json")).contains("\"autoFishEnabled\": false"));
    }

    @Test
    void autoMessagesAreSentEveryIntervalWhileAllowed() throws Exception {
        config("greenwood_launched.txt", "");
        config("messages.json", "{'messages': [{'enabled': true, 'interval': 2, 'text': '/xpstorage 15L'},"
                + "{'enabled': true, 'interval': 3, 'text': 'hello'}, {'enabled': true, 'interval': 1}" + ", {}".repeat(12) + "]}");
        // Sends happen only during the 121 ticks before the sync payload. Interval 2 sends every
        // 40 ticks, giving 3 commands, and interval 3 every 60, giving 2 chats. The third slot has
        // no text and sends nothing. With the connect line that makes six lines, and the 200 ticks
        // after the payload add none.
        String out = play("tick", "tick 120", "payload greenwood:sync 1 0", "tick 200");
        assertEquals(3, count(out, "Command: /xpstorage 15L\n"), out);
        assertEquals(2, count(out, "Chat: hello\n"), out);
        assertEquals(6, count(out, "\n"), out);
    }
}
