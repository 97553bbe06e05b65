/*
 * Sends up to fifteen configured messages on timers. GreenwoodClient calls tick once per client
 * tick. Each enabled slot with text counts ticks in its own entry of the parallel ticks array,
 * sends when the count reaches interval × 20, then restarts from zero.
 */
package ru.milaria.greenwood.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class AutoMessage {
    public static final MsgData[] messages = new MsgData[15];
    // Ticks each slot has counted since it last sent.
    private static final int[] ticks = new int[15];

    static {
        // Slots 0 to 3 get /xpstorage 15L, 30L, 45L and 60L (i = 2 gives 3 × 15 = 45); the rest
        // start empty and send nothing until given text.
        for (int i = 0; i < 15; i++) {
            messages[i] = new MsgData();
            // The defaults the settings screen resets to.
            messages[i].text = i < 4 ? "/xpstorage " + ((i + 1) * 15) + "L" : "";
        }
    }

    // Called every client tick: sends each enabled slot with a text every interval seconds (20 ticks).
    public static void tick(class_310 client) {
        // Returning here also freezes every count without resetting it, so slots resume
        // mid-interval once sending is allowed again.
        if (client.field_1724 == null || !ServerSync.isAutoMessageAllowed()) return;
        for (int i = 0; i < 15; i++) {
            MsgData msg = messages[i];
            // The checks short-circuit, so a disabled or empty slot keeps its count unchanged.
            // Interval 2 sends on the 40th counted tick; an interval of 0 or less sends on every
            // tick.
            if (!msg.enabled || msg.text.isEmpty() || ++ticks[i] < msg.interval * 20) continue;
            ticks[i] = 0;
            if (msg.text.startsWith("/")) client.field_1724.field_3944.method_45730(msg.text.substring(1));
            else client.field_1724.field_3944.method_45729(msg.text);
        }
    }

    @Environment(EnvType.CLIENT)
    public static class MsgData {
        public boolean enabled = false;
        public int interval = 60;
        public String text = "";
    }
}
