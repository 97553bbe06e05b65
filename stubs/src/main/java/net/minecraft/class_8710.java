// Stand-in for Minecraft 1.21.1's CustomPayload.
package net.minecraft;

import java.util.function.*;

public interface class_8710 {
    class_9154<? extends class_8710> method_56479();

    /**
     * Drops the encoder, so nothing can be encoded here.
     */
    static <B extends class_2540, T extends class_8710> class_9139<B, T> method_56484(BiConsumer<T, B> encoder, Function<B, T> decoder) {
        return decoder::apply;
    }

    record class_9154<T extends class_8710>(class_2960 comp_2242) { }
}
