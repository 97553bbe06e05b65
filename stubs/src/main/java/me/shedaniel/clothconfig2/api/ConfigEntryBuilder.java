// Replacement for Cloth Config's ConfigEntryBuilder.
package me.shedaniel.clothconfig2.api;

import java.util.Map;
import me.shedaniel.clothconfig2.impl.builders.*;
import net.minecraft.class_2561;

public class ConfigEntryBuilder {
    public FieldBuilder<Boolean> startBooleanToggle(class_2561 name, boolean value) {
        return new FieldBuilder<>(name.getString(), value, Map.of("true", true, "false", false)::get);
    }

    public FieldBuilder<Integer> startIntField(class_2561 name, int value) {
        // Refuses ten-digit ints such as 2000000000, which Cloth Config's int field accepts.
        return new FieldBuilder<>(name.getString(), value, text -> text.matches("-?\\d{1,9}") ? Integer.valueOf(text) : null);
    }

    public FieldBuilder<String> startStrField(class_2561 name, String value) {
        return new FieldBuilder<>(name.getString(), value, text -> text);
    }

    public SubCategoryBuilder startSubCategory(class_2561 name) { return new SubCategoryBuilder(name.getString()); }
}
