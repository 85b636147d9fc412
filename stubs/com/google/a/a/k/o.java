// Stand-in for the media library's parsable byte array: big-endian reads at a moving position.
// Reading past the end throws ArrayIndexOutOfBoundsException.
package com.google.a.a.k;

public final class o {

    /** The bytes read. */
    public final byte[] a_4;
    private int position;

    public o(byte[] data) {
        this.a_4 = data;
    }

    /** The read position. */
    public int d() {
        return position;
    }

    /** Moves the read position to the given index. */
    public void c(int position) {
        this.position = position;
    }

    /** Skips the given number of bytes. */
    public void d(int bytes) {
        position += bytes;
    }

    /** Reads one unsigned byte. */
    public int g() {
        return a_4[position++] & 0xFF;
    }

    /** Reads an unsigned 16-bit big-endian value. */
    public int h() {
        return (g() << 8) | g();
    }
}
