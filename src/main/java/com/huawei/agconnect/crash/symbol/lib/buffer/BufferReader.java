/*
 * Reads unsigned values from a ByteBuffer by widening each signed read into the next larger type
 * and masking off the sign-extended bits. Relative reads advance the position, while the indexed
 * "At" variants leave it unchanged. Multi-byte reads follow the buffer's own byte order, which the
 * three-byte read checks itself because ByteBuffer has no 24-bit getter. The write helpers narrow
 * the value by casting, keeping only its low bits.
 */
package com.huawei.agconnect.crash.symbol.lib.buffer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class BufferReader {
    public static short readUnsignedByte(ByteBuffer byteBuffer) {
        // Masking with 255 turns a byte such as 0xF0, which reads as -16, into 240.
        return (short)(byteBuffer.get() & 255);
    }

    private static short readUnsignedByteAt(ByteBuffer byteBuffer, int index) {
        return (short)(byteBuffer.get(index) & 255);
    }

    public static long readUnsignedInt(ByteBuffer byteBuffer) {
        // The long mask keeps an int with its top bit set, such as 0xFFFFFFFF, as 4294967295
        // instead of -1.
        return byteBuffer.getInt() & 0xFFFFFFFFL;
    }

    public static int readUnsignedMedium(ByteBuffer byteBuffer) {
        int[] bytes = new int[]{readUnsignedByte(byteBuffer), readUnsignedByte(byteBuffer), readUnsignedByte(byteBuffer)};
        // Bytes 01 02 03 give 0x010203 in big-endian order and 0x030201 in little-endian order.
        return byteBuffer.order() == ByteOrder.BIG_ENDIAN ? bytes[0] << 16 | bytes[1] << 8 | bytes[2] : bytes[2] << 16 | bytes[1] << 8 | bytes[0];
    }

    private static long readUnsignedIntAt(ByteBuffer byteBuffer, int index) {
        return byteBuffer.getInt(index) & 0xFFFFFFFFL;
    }

    public static int readUnsignedShort(ByteBuffer byteBuffer) {
        return byteBuffer.getShort() & 65535;
    }

    private static int readUnsignedShortAt(ByteBuffer byteBuffer, int index) {
        return byteBuffer.getShort(index) & 65535;
    }

    public static long readLong(ByteBuffer byteBuffer) {
        return byteBuffer.getLong();
    }

    private static void writeByte(ByteBuffer byteBuffer, int value) {
        byteBuffer.put((byte)value);
    }

    private static void writeByteAt(ByteBuffer byteBuffer, int index, int value) {
        byteBuffer.put(index, (byte)value);
    }

    private static void writeShort(ByteBuffer byteBuffer, int value) {
        byteBuffer.putShort((short)value);
    }

    private static void writeInt(ByteBuffer byteBuffer, long value) {
        byteBuffer.putInt((int)value);
    }

    private static void writeIntAt(ByteBuffer byteBuffer, int index, long value) {
        byteBuffer.putInt(index, (int)value);
    }

    private static void writeShortAt(ByteBuffer byteBuffer, int index, int value) {
        byteBuffer.putShort(index, (short)value);
    }
}
