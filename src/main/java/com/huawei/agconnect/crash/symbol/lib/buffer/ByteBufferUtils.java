/*
 * Walks a ByteBuffer: it reads zero-terminated strings, skips bytes, and carves out sub-buffers
 * either as views sharing the source bytes or as independent copies, each with a set byte order.
 * The read-by-width method hands off to BufferReader according to how many bytes remain.
 */
package com.huawei.agconnect.crash.symbol.lib.buffer;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public final class ByteBufferUtils {
    private static PrintWriter logWriter;

    private static void log(String message) {
    }

    public static String readCString(ByteBuffer byteBuffer) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        while (byteBuffer.remaining() > 0) {
            byte c = byteBuffer.get();
            // The first zero byte ends the string and is consumed but not kept; if there is none,
            // the rest of the buffer is taken and the position ends at the limit.
            if (c == 0) break;
            bytes.write(c);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    // Reads an integer whose width is given by the number of bytes remaining in the buffer.
    private static int readSizedInt(ByteBuffer byteBuffer) {
        int remaining = byteBuffer.remaining();
        if (remaining != 1) {
            if (remaining != 2) {
                if (remaining != 3) {
                    if (remaining == 4) {
                        return (int)BufferReader.readUnsignedInt(byteBuffer);
                    }
                    // Zero or more than four remaining bytes are rejected; a four-byte value at or
                    // above 2^31 comes back negative after the int cast.
                    throw new IllegalArgumentException();
                }
                return BufferReader.readUnsignedMedium(byteBuffer);
            }
            return BufferReader.readUnsignedShort(byteBuffer);
        }
        return BufferReader.readUnsignedByte(byteBuffer);
    }

    /**
     * The offset is an absolute index. For example, offset 16 and length 8 give a view whose index
     * 0 is source byte 16 and whose limit is 8. A length past the bytes left makes limit throw
     * IllegalArgumentException.
     */
    public static ByteBuffer sliceRegion(ByteBuffer byteBuffer, int offset, int length) {
        int savedPosition = byteBuffer.position();
        ((Buffer) byteBuffer).position(offset);
        ByteBuffer slice = byteBuffer.slice();
        // slice() always starts big-endian, so the source order is copied over.
        slice.order(byteBuffer.order());
        ((Buffer) slice).limit(length);
        ((Buffer) byteBuffer).position(savedPosition);
        return slice;
    }

    private static String toHex(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();
        for (byte b : bytes) {
            // %X on a Byte adds 256 to negative values, so -1 prints as "FF" and each byte takes
            // exactly two digits.
            stringBuilder.append(String.format(Locale.ENGLISH, "%02X", b));
        }
        return stringBuilder.toString();
    }

    /**
     * A negative count moves backwards; a position beyond the limit throws
     * IllegalArgumentException.
     */
    public static void skip(ByteBuffer byteBuffer, int count) {
        ((Buffer) byteBuffer).position(byteBuffer.position() + count);
    }

    private static boolean isDebugEnabled() {
        return false;
    }

    /**
     * Copies length bytes and advances the source; fewer remaining bytes throw
     * BufferUnderflowException. The copy keeps the source's order.
     */
    private static ByteBuffer readByteBuffer(ByteBuffer byteBuffer, int length) {
        byte[] bytes = new byte[length];
        byteBuffer.get(bytes);
        ByteBuffer result = ByteBuffer.wrap(bytes);
        result.order(byteBuffer.order());
        return result;
    }

    /**
     * Same copy as above, but the caller picks the byte order instead of inheriting it.
     */
    public static ByteBuffer readBufferWithOrder(ByteBuffer byteBuffer, int length, ByteOrder byteOrder) {
        byte[] bytes = new byte[length];
        byteBuffer.get(bytes);
        ByteBuffer result = ByteBuffer.wrap(bytes);
        result.order(byteOrder);
        return result;
    }
}
