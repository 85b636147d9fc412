// Stand-in for the media library's codec data helper.
package com.google.a.a.k;

public final class e {

    /**
     * Copies the NAL unit data[offset, offset + length) after the start code m.a_4, the form a
     * decoder takes. Throws ArrayIndexOutOfBoundsException when data is too short.
     */
    public static byte[] a(byte[] data, int offset, int length) {
        byte[] nalUnit = new byte[m.a_4.length + length];
        System.arraycopy(m.a_4, 0, nalUnit, 0, m.a_4.length);
        System.arraycopy(data, offset, nalUnit, m.a_4.length, length);
        return nalUnit;
    }
}
