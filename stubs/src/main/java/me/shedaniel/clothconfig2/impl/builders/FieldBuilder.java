// Replacement for Cloth Config's field builders and entries.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.*;

public class FieldBuilder<T> {
    public final String name;
    public T value;
    private T defaultValue;
    private final Function<String, T> parser;
    private Consumer<T> saveConsumer = value -> { };

    public FieldBuilder(String name, T value, Function<String, T> parser) {
        this.name = name;
        this.value = value;
        this.parser = parser;
    }

    public FieldBuilder<T> setDefaultValue(T defaultValue) { this.defaultValue = defaultValue; return this; }
    public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) { this.saveConsumer = saveConsumer; return this; }
    /**
     * Returns the builder itself, where Cloth Config's build() returns a separate entry object.
     */
    public FieldBuilder<T> build() { return this; }
    public void reset() { value = defaultValue; }
    public void save() { saveConsumer.accept(value); }

    /** False, keeping the value, when the parser refuses the text. */
    public boolean set(String text) {
        T parsed = parser.apply(text);
        if (parsed != null) value = parsed;
        return parsed != null;
    }
}
