package com.google.a.a.l;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.a.a.k.o;

import org.junit.Test;

public class HvcCRecordTest {

    @Test
    public void joinsVpsSpsAndPpsWithStartCodes() throws Exception {
        byte[] hvcC = {
                // version, Main profile, compatibility flags, constraint flags, level 3.1
                0x01, 0x01, 0x60, 0x00, 0x00, 0x00, (byte) 0x90, 0x00, 0x00, 0x00, 0x00, 0x00, 0x5D,
                // segmentation, parallelism, 4:2:0, 8-bit luma and chroma, frame rate
                (byte) 0xF0, 0x00, (byte) 0xFC, (byte) 0xFD, (byte) 0xF8, (byte) 0xF8, 0x00, 0x00,
                // one temporal layer, nested, lengthSizeMinusOne 3; three arrays
                0x0F, 0x03,
                // VPS array: one unit of 4 bytes
                0x20, 0x00, 0x01, 0x00, 0x04, 0x40, 0x01, 0x0C, 0x01,
                // SPS array: one unit of 3 bytes
                0x21, 0x00, 0x01, 0x00, 0x03, 0x42, 0x01, 0x01,
                // PPS array: one unit of 5 bytes
                0x22, 0x00, 0x01, 0x00, 0x05, 0x44, 0x01, (byte) 0xC1, 0x72, (byte) 0xB4};

        b config = b.a(new o(hvcC));

        assertEquals(4, config.b);
        assertEquals(1, config.a.size());
        assertArrayEquals(new byte[] {
                0x00, 0x00, 0x00, 0x01, 0x40, 0x01, 0x0C, 0x01,
                0x00, 0x00, 0x00, 0x01, 0x42, 0x01, 0x01,
                0x00, 0x00, 0x00, 0x01, 0x44, 0x01, (byte) 0xC1, 0x72, (byte) 0xB4}, config.a.get(0));
    }
}
