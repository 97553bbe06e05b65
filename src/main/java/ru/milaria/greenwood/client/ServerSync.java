/*
 * Keeps two server-granted permission flags on the client, both true until the server sends a
 * two-byte sync packet that sets them. register() must run once to declare the packet type and
 * attach the receiver, and the receiver hands the update to the client thread before writing the
 * flags. reset() puts both flags back to true, and the two getters are what other code asks before
 * running a feature.
 */
package ru.milaria.greenwood.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

@Environment(EnvType.CLIENT)
public class ServerSync {
    /**
     * Packet identifier "greenwood:sync", used for the type registration, the receiver and the
     * payload's own type lookup.
     */
    public static final class_8710.class_9154<SyncPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("greenwood", "sync"));

    /**
     * Starts true, so both features stay allowed on servers that never send the packet. Only the
     * receiver and reset() change these flags.
     */
    public static boolean serverAllowsAutoFish = true;
    public static boolean serverAllowsAutoMessage = true;

    public static void register() {
        // Регистрируем, что клиент ПРИНИМАЕТ пакет сервер->клиент
        PayloadTypeRegistry.playS2C().register(ID, SyncPayload.CODEC);

        // Вешаем обработчик на получение
        ClientPlayNetworking.registerGlobalReceiver(ID, (payload, context) -> {
            // The receiver callback schedules the write with execute, so the flags change on the
            // client's main thread along with the game code that reads them.
            context.client().execute(() -> {
                // Only the exact byte 1 means allowed. A byte of 0, 2 or any other value turns the
                // feature off.
                serverAllowsAutoFish = payload.fishFlag() == 1;
                serverAllowsAutoMessage = payload.msgFlag() == 1;
            });
        });
    }

    /**
     * Without this call, a false flag set by one server stays false until another packet arrives.
     */
    public static void reset() {
        serverAllowsAutoFish = true;
        serverAllowsAutoMessage = true;
    }

    /**
     * Both the local toggle and the server flag must be true, so a server refusal overrides a
     * locally enabled auto-fish.
     */
    public static boolean isAutoFishAllowed() {
        return GreenwoodClient.autoFishEnabled && serverAllowsAutoFish;
    }

    /**
     * Depends only on the server flag, with no local master toggle here.
     */
    public static boolean isAutoMessageAllowed() {
        return serverAllowsAutoMessage;
    }

    // Простой "Record" для пакета
    @Environment(EnvType.CLIENT)
    public record SyncPayload(byte fishFlag, byte msgFlag) implements class_8710 {
        /**
         * Encodes through write() and decodes through the buffer constructor, so the two must keep
         * the same byte order.
         */
        public static final class_9139<class_2540, SyncPayload> CODEC = class_8710.method_56484(
                (payload, buf) -> payload.write(buf),
                SyncPayload::new
        );

        public SyncPayload(class_2540 buf) {
            // Reads fishFlag first, then msgFlag, mirroring write().
            this(buf.readByte(), buf.readByte());
        }

        public void write(class_2540 buf) {
            buf.method_52997(fishFlag);
            buf.method_52997(msgFlag);
        }

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }
}
