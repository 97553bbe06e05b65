// Replacement for Cloth Config's ConfigCategory.
package me.shedaniel.clothconfig2.api;

import java.util.Map;
import me.shedaniel.clothconfig2.impl.builders.*;

public record ConfigCategory(String name, Map<String, FieldBuilder<?>> entries) {
    public ConfigCategory addEntry(FieldBuilder<?> entry) {
        // Flattens subcategories into paths, where Cloth Config keeps them as nested, collapsible
        // entries.
        if (entry instanceof SubCategoryBuilder sub) sub.value.forEach(e -> entries.put(name + "/" + sub.name + "/" + e.name, e));
        else entries.put(name + "/" + entry.name, entry);
        return this;
    }
}
