// Stand-in for Minecraft 1.21.1's PacketByteBuf.
package net.minecraft;

import java.util.ArrayDeque;

public class class_2540 {
    private final ArrayDeque<Byte> bytes = new ArrayDeque<>();

    public class_2540 method_52997(int value) { bytes.add((byte) value); return this; }
    /**
     * An empty buffer throws NoSuchElementException here, where Netty throws
     * IndexOutOfBoundsException.
     */
    public byte readByte() { return bytes.remove(); }
}
