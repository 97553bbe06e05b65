// Replacement for Cloth Config's SubCategoryBuilder.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.*;

public class SubCategoryBuilder extends FieldBuilder<List<FieldBuilder<?>>> {
    public SubCategoryBuilder(String name) { super(name, new ArrayList<>(), null); }

    public SubCategoryBuilder add(FieldBuilder<?> entry) { value.add(entry); return this; }
}
