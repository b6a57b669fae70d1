/*
 * Pins the byte readers: fixed-width unsigned reads that follow the buffer's byte order, unsigned
 * and signed LEB128 varints, NUL-terminated strings, and region slicing. Each case builds a buffer
 * with buf and checks both the value read and where the position ends up.
 */
package com.huawei.agconnect.crash.symbol.lib.buffer;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.junit.Test;

public class ReadersTest {
    /**
     * Takes ints so that literals such as 0xFF need no casts; the cast keeps the low eight bits,
     * so 0xFF becomes byte -1.
     */
    private static ByteBuffer buf(ByteOrder order, int... bytes) {
        byte[] b = new byte[bytes.length];
        for (int i = 0; i < b.length; i++) b[i] = (byte) bytes[i];
        return ByteBuffer.wrap(b).order(order);
    }

    @Test
    public void unsignedReadsInBothOrders() {
        int[] d = {0xFF, 0x80, 0x01, 0xFE, 0x02};
        ByteBuffer be = buf(ByteOrder.BIG_ENDIAN, d);
        // 0xFF must come back as 255, not -1, so the reads widen the bytes without sign extension.
        assertEquals(0xFF, BufferReader.readUnsignedByte(be));
        assertEquals(0x80, BufferReader.readUnsignedByte(be));
        // Each read advances the position by its width, so the buffer is rewound before each wider
        // read starts again from byte 0.
        be.rewind();
        assertEquals(0xFF80, BufferReader.readUnsignedShort(be));
        be.rewind();
        assertEquals(0xFF8001, BufferReader.readUnsignedMedium(be));
        be.rewind();
        // The unsigned int comes back as a long, because 0xFF8001FE is larger than
        // Integer.MAX_VALUE.
        assertEquals(0xFF8001FEL, BufferReader.readUnsignedInt(be));
        ByteBuffer le = buf(ByteOrder.LITTLE_ENDIAN, d);
        // In little-endian order the first byte is the lowest, so FF then 80 reads as 0x80FF.
        assertEquals(0x80FF, BufferReader.readUnsignedShort(le));
        le.rewind();
        assertEquals(0x0180FF, BufferReader.readUnsignedMedium(le));
        le.rewind();
        assertEquals(0xFE0180FFL, BufferReader.readUnsignedInt(le));
        assertEquals(4, le.position());
    }

    @Test
    public void varInt64IsUnsignedLeb128() {
        ByteOrder o = ByteOrder.LITTLE_ENDIAN;
        // A zig-zag decoding would turn 0x01 into -1, and a signed decoding would turn 0x7F into
        // -1; here they give 1 and 127.
        assertEquals(1L, VarintReader.readVarInt64(buf(o, 0x01))); // not zig-zag
        assertEquals(127L, VarintReader.readVarInt64(buf(o, 0x7F))); // not sign-extended
        ByteBuffer b = buf(o, 0xAC, 0x02, 0x09);
        // 0xAC gives 44 in its low seven bits and sets the continuation bit; 0x02 adds 2 << 7 =
        // 256, for 300. That byte's high bit is clear, so reading stops at position 2 and leaves
        // 0x09 unread.
        assertEquals(300L, VarintReader.readVarInt64(b));
        assertEquals(2, b.position());
        // Five 0x80 bytes add zeros across 35 bits, and then 0x01 lands at bit 35, a value beyond
        // 32 bits.
        assertEquals(1L << 35, VarintReader.readVarInt64(buf(o, 0x80, 0x80, 0x80, 0x80, 0x80, 0x01)));
        // Nine 0xFF bytes fill bits 0 to 62, and the tenth byte, 0x01, sets bit 63, so all 64 bits
        // are set and the value is -1.
        assertEquals(-1L, VarintReader.readVarInt64(
                buf(o, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0x01)));
    }

    @Test
    public void varInt32IsSignedLeb128() {
        ByteOrder o = ByteOrder.LITTLE_ENDIAN;
        // In the signed form, bit 0x40 of the last byte is the sign. 0x3F stays 63, 0x7F is 127 -
        // 128 = -1, and 0x40 is 64 - 128 = -64.
        assertEquals(63, VarintReader.readVarInt32(buf(o, 0x3F)));
        assertEquals(-1, VarintReader.readVarInt32(buf(o, 0x7F)));
        assertEquals(-64, VarintReader.readVarInt32(buf(o, 0x40)));
        // 0 + (0x7F << 7) = 16256 fills 14 bits with the sign bit set, so 16256 - 16384 = -128.
        // Likewise 127 + (126 << 7) = 16255, and 16255 - 16384 = -129.
        assertEquals(-128, VarintReader.readVarInt32(buf(o, 0x80, 0x7F)));
        assertEquals(-129, VarintReader.readVarInt32(buf(o, 0xFF, 0x7E)));
        // 101 + 14 * 128 + 38 * 16384 = 624485, and 0x26 has its sign bit clear, so the value
        // stays positive.
        assertEquals(624485, VarintReader.readVarInt32(buf(o, 0xE5, 0x8E, 0x26)));
    }

    @Test
    public void varInt32FiveByteValues() {
        ByteOrder o = ByteOrder.LITTLE_ENDIAN;
        // Four 0xFF bytes fill bits 0 to 27, and 0x07 fills bits 28 to 30, which gives 0x7FFFFFFF.
        assertEquals(Integer.MAX_VALUE, VarintReader.readVarInt32(buf(o, 0xFF, 0xFF, 0xFF, 0xFF, 0x07)));
        // 0x78 shifted left by 28 puts its bit 3 at bit 31, and its higher bits fall outside the
        // int, so the result is 0x80000000.
        assertEquals(Integer.MIN_VALUE, VarintReader.readVarInt32(buf(o, 0x80, 0x80, 0x80, 0x80, 0x78)));
    }

    @Test
    public void readCStringStopsAtNulOrEnd() {
        ByteBuffer b = buf(ByteOrder.BIG_ENDIAN, 'a', 'b', 0, 'c', 'd');
        // The NUL is consumed but not returned, leaving the position at 3. The second string has
        // no NUL and runs to the end of the buffer.
        assertEquals("ab", ByteBufferUtils.readCString(b));
        assertEquals(3, b.position());
        assertEquals("cd", ByteBufferUtils.readCString(b));
        assertEquals(0, b.remaining());
    }

    @Test
    public void sliceRegionAndSkip() {
        ByteBuffer b = buf(ByteOrder.LITTLE_ENDIAN, 0, 1, 2, 0x34, 0x12, 5);
        b.position(1);
        // The offset counts from the start of the buffer, not from position 1: bytes 3 and 4
        // (0x34, 0x12) read little-endian as 0x1234. The source position stays unchanged, and the
        // slice keeps the source's byte order.
        ByteBuffer s = ByteBufferUtils.sliceRegion(b, 3, 2);
        assertEquals(1, b.position());
        assertEquals(ByteOrder.LITTLE_ENDIAN, s.order());
        assertEquals(2, s.remaining());
        assertEquals(0x1234, s.getShort());
        // skip counts from the current position, so it moves from 1 to 4.
        ByteBufferUtils.skip(b, 3);
        assertEquals(4, b.position());
    }
}
