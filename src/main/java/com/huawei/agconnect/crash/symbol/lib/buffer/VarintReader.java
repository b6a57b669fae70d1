package com.huawei.agconnect.crash.symbol.lib.buffer;

import java.nio.ByteBuffer;

public final class VarintReader {
    /**
     * Unsigned: the result is never sign-extended. Reading stops after the first byte with bit 7
     * clear.
     */
    public static long readVarInt64(ByteBuffer byteBuffer) {
        int shift = 0;
        long result = 0L;
        int current;
        do {
            current = byteBuffer.get();
            result |= (long)(current & 127) << shift;
            shift += 7;
        } while ((current & 128) != 0);
        return result;
    }

    // Reads a signed LEB128 value and sign-extends it from the number of bits read.
    public static int readVarInt32(ByteBuffer byteBuffer) {
        int current;
        int result = 0;
        int count = 0;
        do {
            current = byteBuffer.get();
            result |= (current & 127) << count * 7;
            ++count;
        } while ((current & 128) != 0);
        // Sign-extends from bit count*7-1. One byte 0x7F gives count 1 and shift 25, so the result
        // is -1. Five bytes fill all 32 bits, so nothing is left to extend.
        int shift = 32 - count * 7;
        return shift <= 0 ? result : result << shift >> shift;
    }
}
