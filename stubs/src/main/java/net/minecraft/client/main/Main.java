// Stand-in for Minecraft 1.21.1's client main, with a console (see README).
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.List;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.*;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;

public class Main {
    private static final class_310 client = class_310.method_1551();

    /**
     * Ignores its arguments and opens no game window, unlike Minecraft's client main; it reads
     * console commands until end of input or the line quit.
     */
    public static void main(String[] args) throws IOException {
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        client.method_1507(new class_442());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.equals("quit"); ) {
            try {
                run(line);
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
    }

    public static void run(String line) {
        String command = line.split(" ")[0];
        String arg = line.substring(command.length()).trim();
        class_437 screen = client.field_1755;
        List<class_339> widgets = screen == null ? List.of() : screen.method_25396();
        switch (command) {
            case "tick" -> {
                // Ticks happen only when the tick command asks for them here, whereas the game
                // ticks on its own about twenty times a second.
                for (int i = arg.isEmpty() ? 1 : Integer.parseInt(arg); i > 0; i--) {
                    if (client.field_1755 != null) client.field_1755.method_25393();
                    ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(client));
                }
            }
            case "screen" -> {
                System.out.println("Screen: " + (screen == null ? "none" : screen.method_25440().getString()));
                if (screen != null) screen.method_25394(new class_332(), 0, 0, 0);
            }
            case "click" -> widgets.stream()
                    .filter(w -> w instanceof class_4185 && w.field_22764 && w.field_22763 && w.method_25369().getString().equals(arg))
                    .findFirst().ifPresentOrElse(w -> ((class_4185) w).method_25306(), () -> System.out.println("No button: " + arg));
            case "type" -> widgets.stream().filter(w -> w instanceof class_342).findFirst().ifPresent(w -> ((class_342) w).method_1852(arg));
            case "open" -> {
                client.method_1507(new class_437(class_2561.method_43470(arg)));
                client.field_1755.method_37063(new class_342(new class_327(), 10, 40, 200, 20, class_2561.method_43470("")));
            }
            case "config" -> client.method_1507(FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)
                    .get(0).getModConfigScreenFactory().create(screen));
            case "payload" -> {
                String[] bytes = arg.split(" ");
                class_9139<? super class_2540, ?> codec = PayloadTypeRegistry.playS2C().codecs.get(bytes[0]);
                ClientPlayNetworking.PlayPayloadHandler receiver = ClientPlayNetworking.RECEIVERS.get(bytes[0]);
                if (codec == null || receiver == null) {
                    System.out.println("Unknown payload " + bytes[0]);
                    return;
                }
                class_2540 buf = new class_2540();
                for (int i = 1; i < bytes.length; i++) buf.method_52997(Integer.parseInt(bytes[i]));
                receiver.receive((class_8710) codec.decode(buf), () -> client);
            }
            case "disconnect" -> {
                ClientPlayConnectionEvents.DISCONNECT.listeners.forEach(listener -> listener.onPlayDisconnect(null, client));
                client.field_1724 = null;
                client.method_1507(new class_442());
            }
            case "set", "reset" -> {
                String path = arg.split("=")[0];
                String value = arg.substring(Math.min(arg.length(), path.length() + 1));
                FieldBuilder<?> entry = screen instanceof ConfigBuilder.Screen cloth ? cloth.entry(path) : null;
                if (entry == null) System.out.println("No entry: " + path);
                else if (command.equals("reset")) entry.reset();
                else if (!entry.set(value)) System.out.println("Refused: " + value);
            }
            default -> System.out.println("Unknown command: " + command);
        }
    }
}
