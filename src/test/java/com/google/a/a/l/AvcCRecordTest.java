/*
 * Builds an avcC record by hand around one SPS and one PPS and parses it with a.a. It checks that
 * b is 4 and that a holds the two units, each behind a 00 00 00 01 start code. It also checks that
 * c and d are 1440 and 1080 and that e_3 is 4/3.
 */
package com.google.a.a.l;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.a.a.k.o;

import org.junit.Test;

public class AvcCRecordTest {

    @Test
    public void parsesLengthSizeParameterSetsAndPictureSizeFromSps() throws Exception {
        // High profile SPS: 90 x 68 macroblocks, 8 lines cropped at the bottom, VUI with
        // aspect_ratio_idc 14 (4:3 pixels).
        byte[] sps = {0x67, 0x64, 0x00, 0x28, (byte) 0xAC, (byte) 0xD9, 0x40, 0x5A, 0x02, 0x27,
                (byte) 0xE5, (byte) 0xC3, (byte) 0x80, 0x20};
        byte[] pps = {0x68, (byte) 0xEB, (byte) 0xE3, (byte) 0xF2, (byte) 0xC0};
        // The parts are the 6 header bytes, a 2-byte SPS length, the SPS, a PPS count byte, a
        // 2-byte PPS length and the PPS: 6 + 2 + 14 + 1 + 2 + 5 = 30 bytes.
        byte[] avcC = new byte[6 + 2 + sps.length + 1 + 2 + pps.length];
        byte[] header = {0x01, 0x64, 0x00, 0x28, (byte) 0xFF, (byte) 0xE1, 0x00, (byte) sps.length};
        System.arraycopy(header, 0, avcC, 0, header.length);
        System.arraycopy(sps, 0, avcC, 8, sps.length);
        int p = 8 + sps.length;
        avcC[p] = 0x01;
        // avcC[p + 1] stays 0 from array creation, so the PPS length reads as the two bytes 0 and
        // 5.
        avcC[p + 2] = (byte) pps.length;
        System.arraycopy(pps, 0, avcC, p + 3, pps.length);

        a config = a.a(new o(avcC));

        assertEquals(4, config.b);
        assertEquals(2, config.a.size());
        assertArrayEquals(withStartCode(sps), config.a.get(0));
        assertArrayEquals(withStartCode(pps), config.a.get(1));
        // From the SPS, 90 × 16 = 1440 wide and 68 × 16 = 1088 high, less 8 cropped lines, gives
        // 1080.
        assertEquals(1440, config.c);
        assertEquals(1080, config.d);
        assertEquals(4f / 3f, config.e_3, 0f);
    }

    private static byte[] withStartCode(byte[] nalUnit) {
        byte[] out = new byte[4 + nalUnit.length];
        // Bytes 0 to 2 stay 0, so the unit is preceded by 00 00 00 01.
        out[3] = 1;
        System.arraycopy(nalUnit, 0, out, 4, nalUnit.length);
        return out;
    }
}
