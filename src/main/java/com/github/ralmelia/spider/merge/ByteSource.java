package com.github.ralmelia.spider.merge;

/**
 * Bytes read by offset and index.
 */
public class ByteSource {
    private final byte[] bytes;

    public ByteSource(byte[] bytes) {
        this.bytes = bytes;
    }

    public int length() {
        return bytes.length;
    }

    public byte readByte(int offset, int index) {
        // offset + index must lie in 0..length()-1, else ArrayIndexOutOfBoundsException.
        return bytes[offset + index];
    }
}
