/*
 * Builds a Cloth Config settings screen with three tabs: the auto-fish toggle, fifteen
 * auto-message slots, and menu and reconnect button options. Each entry starts from the current
 * static value in GreenwoodClient or AutoMessage.messages. Its save consumer copies the edited
 * value back only when the user saves. After that, the saving runnable calls
 * ConfigManager.saveAll, which writes those statics to disk, so the consumers and the saved files
 * stay in step.
 */
package ru.milaria.greenwood.config;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_437;

import ru.milaria.greenwood.client.AutoMessage;
import ru.milaria.greenwood.client.GreenwoodClient;

@Environment(EnvType.CLIENT)
public class ClothConfigScreenBuilder {
    /**
     * parent is the screen the builder returns to when this one closes.
     */
    public static class_437 buildScreen(class_437 parent) {
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_43470("Настройки GreenWood"))
                .setSavingRunnable(ConfigManager::saveAll);

        ConfigEntryBuilder entryBuilder = builder.entryBuilder();

        // --- Вкладка: Основные ---
        ConfigCategory general = builder.getOrCreateCategory(class_2561.method_43470("Основные"));
        // The default of true matches GeneralConfig's field initializer.
        general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43470("Авто-фиш (Замена удочек)"), GreenwoodClient.autoFishEnabled)
                .setDefaultValue(true)
                .setSaveConsumer(val -> GreenwoodClient.autoFishEnabled = val)
                .build());

        // --- Вкладка: Авто-сообщения ---
        ConfigCategory msgs = builder.getOrCreateCategory(class_2561.method_43470("Авто-сообщения"));
        // The bound of 15 must agree with the length of AutoMessage.messages and with the length
        // check in ConfigManager.loadMessages. A shorter array would make messages[i] throw while
        // the screen is built.
        for (int i = 0; i < 15; i++) {
            // A lambda can capture only an effectively final local, so this copy of i is needed.
            // It lets each save consumer write back to its own slot.
            final int index = i;
            // Slot titles are 1-based, so index 0 is shown as "Сообщение 1".
            SubCategoryBuilder section = entryBuilder.startSubCategory(class_2561.method_43470("Сообщение " + (i + 1)));

            section.add(entryBuilder.startBooleanToggle(class_2561.method_43470("Включить"), AutoMessage.messages[i].enabled)
                    .setDefaultValue(false)
                    .setSaveConsumer(val -> AutoMessage.messages[index].enabled = val)
                    .build());

            // No bounds are set, so any integer typed here, including 0 or a negative number, goes
            // straight into the slot's interval.
            section.add(entryBuilder.startIntField(class_2561.method_43470("Интервал (сек)"), AutoMessage.messages[i].interval)
                    .setDefaultValue(60)
                    .setSaveConsumer(val -> AutoMessage.messages[index].interval = val)
                    .build());

            // The first four slots default to storage commands in steps of 15. For example, i = 2
            // gives "/xpstorage 45L". Slots 4 to 14 default to an empty string. These defaults
            // only take effect through the field's reset control.
            String defaultText = i < 4 ? "/xpstorage " + ((i + 1) * 15) + "L" : "";
            section.add(entryBuilder.startStrField(class_2561.method_43470("Текст"), AutoMessage.messages[i].text)
                    .setDefaultValue(defaultText)
                    .setSaveConsumer(val -> AutoMessage.messages[index].text = val)
                    .build());

            // Each slot becomes one collapsible sub-category holding its toggle, interval and
            // text.
            msgs.addEntry(section.build());
        }

        // --- Вкладка: Интерфейс ---
        ConfigCategory ui = builder.getOrCreateCategory(class_2561.method_43470("Интерфейс"));
        // The default of false matches UiConfig's field initializer.
        ui.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43470("Вернуть Одиночную и Сетевую игру"), GreenwoodClient.showVanillaButtons)
                .setDefaultValue(false)
                .setSaveConsumer(val -> GreenwoodClient.showVanillaButtons = val)
                .build());

        // Offsets are raw integers with no range. A value of 0 means no shift.
        ui.addEntry(entryBuilder.startIntField(class_2561.method_43470("Сдвиг ссылок в меню (по X)"), GreenwoodClient.menuButtonsXOffset)
                .setDefaultValue(0)
                .setSaveConsumer(val -> GreenwoodClient.menuButtonsXOffset = val)
                .build());
        ui.addEntry(entryBuilder.startIntField(class_2561.method_43470("Сдвиг ссылок в меню (по Y)"), GreenwoodClient.menuButtonsYOffset)
                .setDefaultValue(0)
                .setSaveConsumer(val -> GreenwoodClient.menuButtonsYOffset = val)
                .build());

        // The two reconnect offsets follow the same pattern as the menu offsets and are stored in
        // the same ui.json.
        ui.addEntry(entryBuilder.startIntField(class_2561.method_43470("Сдвиг автореконнекта (по X)"), GreenwoodClient.reconnectButtonXOffset)
                .setDefaultValue(0)
                .setSaveConsumer(val -> GreenwoodClient.reconnectButtonXOffset = val)
                .build());
        ui.addEntry(entryBuilder.startIntField(class_2561.method_43470("Сдвиг автореконнекта (по Y)"), GreenwoodClient.reconnectButtonYOffset)
                .setDefaultValue(0)
                .setSaveConsumer(val -> GreenwoodClient.reconnectButtonYOffset = val)
                .build());

        // Returns the finished screen. Nothing is written to disk until the user saves.
        return builder.build();
    }
}
