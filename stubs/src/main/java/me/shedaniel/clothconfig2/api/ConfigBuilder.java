// Replacement for Cloth Config's ConfigBuilder.
package me.shedaniel.clothconfig2.api;

import java.util.*;
import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;
import net.minecraft.*;

public class ConfigBuilder {
    /** Every entry by its path, CATEGORY/NAME or CATEGORY/SUBCATEGORY/NAME, in order. */
    private final Map<String, FieldBuilder<?>> entries = new LinkedHashMap<>();
    private class_437 parent;
    private class_2561 title;
    private Runnable savingRunnable = () -> { };

    public static ConfigBuilder create() { return new ConfigBuilder(); }
    public ConfigEntryBuilder entryBuilder() { return new ConfigEntryBuilder(); }
    /**
     * Returns a new category on each call, all writing into the shared map, where Cloth Config
     * returns the same category for a repeated name.
     */
    public ConfigCategory getOrCreateCategory(class_2561 name) { return new ConfigCategory(name.getString(), entries); }
    public ConfigBuilder setParentScreen(class_437 parent) { this.parent = parent; return this; }
    public ConfigBuilder setTitle(class_2561 title) { this.title = title; return this; }
    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) { this.savingRunnable = savingRunnable; return this; }
    public class_437 build() { return new Screen(); }

    public class Screen extends class_437 {
        Screen() { super(title); }
        public FieldBuilder<?> entry(String path) { return entries.get(path); }

        protected void method_25426() {
            method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), button -> field_22787.method_1507(parent))
                    .method_46434(field_22789 / 2 - 154, field_22790 - 26, 150, 20).method_46431());
            method_37063(class_4185.method_46430(class_2561.method_43470("Save & Quit"), button -> {
                entries.values().forEach(FieldBuilder::save);
                savingRunnable.run();
                field_22787.method_1507(parent);
            }).method_46434(field_22789 / 2 + 4, field_22790 - 26, 150, 20).method_46431());
        }

        /**
         * Lists entries as PATH: VALUE text, not as Cloth Config's editable widgets.
         */
        public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
            int y = 30;
            for (String path : entries.keySet()) {
                context.method_27535(field_22793, class_2561.method_43470(path + ": " + entries.get(path).value), 10, y += 12, -1);
            }
            super.method_25394(context, mouseX, mouseY, delta);
        }
    }
}
