// Stand-in for the media library's NAL unit helper: the start code and the H.264 sequence
// parameter set (SPS) reader.
package com.google.a.a.k;

import java.util.Arrays;

public final class m {

    /** The start code put before each NAL unit. */
    public static final byte[] a_4 = {0, 0, 0, 1};

    /** Sample aspect ratios by aspect_ratio_idc 1 to 16 (H.264 table E-1); 255 is given in the SPS. */
    private static final int[] SAR_WIDTH = {1, 12, 10, 16, 40, 24, 20, 32, 80, 18, 15, 64, 160, 4, 3, 2};
    private static final int[] SAR_HEIGHT = {1, 11, 11, 11, 33, 11, 11, 11, 33, 11, 11, 33, 99, 3, 2, 1};

    /** What an SPS says about the picture. */
    public static final class b {
        /** Width in pixels, after cropping. */
        public final int b;
        /** Height in pixels, after cropping. */
        public final int c;
        /** Pixel width to height ratio, 1 when the SPS gives none. */
        public final float d;

        b(int width, int height, float pixelWidthHeightRatio) {
            this.b = width;
            this.c = height;
            this.d = pixelWidthHeightRatio;
        }
    }

    /**
     * Parses the SPS NAL unit that starts with its one-byte header at data[offset] and ends
     * before data[limit]. Throws ArrayIndexOutOfBoundsException when the SPS is cut short.
     */
    public static b a(byte[] data, int offset, int limit) {
        Bits sps = new Bits(unescape(data, offset + 1, limit));
        int profileIdc = sps.read(8);
        sps.read(16); // constraint flags, level_idc
        sps.ue(); // seq_parameter_set_id
        int chromaFormatIdc = 1;
        boolean separateColourPlane = false;
        if (profileIdc == 100 || profileIdc == 110 || profileIdc == 122 || profileIdc == 244
                || profileIdc == 44 || profileIdc == 83 || profileIdc == 86 || profileIdc == 118
                || profileIdc == 128 || profileIdc == 138 || profileIdc == 139
                || profileIdc == 134 || profileIdc == 135) {
            chromaFormatIdc = sps.ue();
            if (chromaFormatIdc == 3) {
                separateColourPlane = sps.flag();
            }
            sps.ue(); // bit_depth_luma_minus8
            sps.ue(); // bit_depth_chroma_minus8
            sps.read(1); // qpprime_y_zero_transform_bypass_flag
            if (sps.flag()) { // seq_scaling_matrix_present_flag
                for (int i = 0; i < (chromaFormatIdc == 3 ? 12 : 8); i++) {
                    if (sps.flag()) {
                        skipScalingList(sps, i < 6 ? 16 : 64);
                    }
                }
            }
        }
        sps.ue(); // log2_max_frame_num_minus4
        int picOrderCntType = sps.ue();
        if (picOrderCntType == 0) {
            sps.ue(); // log2_max_pic_order_cnt_lsb_minus4
        } else if (picOrderCntType == 1) {
            sps.read(1); // delta_pic_order_always_zero_flag
            sps.se(); // offset_for_non_ref_pic
            sps.se(); // offset_for_top_to_bottom_field
            int cycle = sps.ue();
            for (int i = 0; i < cycle; i++) {
                sps.se(); // offset_for_ref_frame
            }
        }
        sps.ue(); // max_num_ref_frames
        sps.read(1); // gaps_in_frame_num_value_allowed_flag
        int width = (sps.ue() + 1) * 16;
        int heightInMapUnits = sps.ue() + 1;
        boolean frameMbsOnly = sps.flag();
        // Without frame_mbs_only a map unit is a field macroblock pair, two macroblocks high.
        int fieldFactor = frameMbsOnly ? 1 : 2;
        int height = fieldFactor * heightInMapUnits * 16;
        if (!frameMbsOnly) {
            sps.read(1); // mb_adaptive_frame_field_flag
        }
        sps.read(1); // direct_8x8_inference_flag
        if (sps.flag()) { // frame_cropping_flag
            int left = sps.ue();
            int right = sps.ue();
            int top = sps.ue();
            int bottom = sps.ue();
            int cropUnitX = 1;
            int cropUnitY = fieldFactor;
            if (!separateColourPlane && chromaFormatIdc != 0) {
                cropUnitX = chromaFormatIdc == 3 ? 1 : 2;
                cropUnitY *= chromaFormatIdc == 1 ? 2 : 1;
            }
            width -= (left + right) * cropUnitX;
            height -= (top + bottom) * cropUnitY;
        }
        float pixelWidthHeightRatio = 1;
        if (sps.flag() && sps.flag()) { // vui_parameters_present_flag, aspect_ratio_info_present_flag
            int aspectRatioIdc = sps.read(8);
            if (aspectRatioIdc == 255) {
                int sarWidth = sps.read(16);
                int sarHeight = sps.read(16);
                if (sarWidth != 0 && sarHeight != 0) {
                    pixelWidthHeightRatio = (float) sarWidth / sarHeight;
                }
            } else if (aspectRatioIdc >= 1 && aspectRatioIdc <= SAR_WIDTH.length) {
                pixelWidthHeightRatio = (float) SAR_WIDTH[aspectRatioIdc - 1] / SAR_HEIGHT[aspectRatioIdc - 1];
            }
        }
        return new b(width, height, pixelWidthHeightRatio);
    }

    private static void skipScalingList(Bits sps, int size) {
        int lastScale = 8;
        int nextScale = 8;
        for (int i = 0; i < size; i++) {
            if (nextScale != 0) {
                nextScale = (lastScale + sps.se() + 256) % 256;
            }
            lastScale = nextScale == 0 ? lastScale : nextScale;
        }
    }

    /** data[from, limit) without the emulation prevention bytes (the 3 in each 0x000003). */
    private static byte[] unescape(byte[] data, int from, int limit) {
        byte[] rbsp = new byte[limit - from];
        int length = 0;
        int zeros = 0;
        for (int i = from; i < limit; i++) {
            if (zeros >= 2 && data[i] == 3) {
                zeros = 0;
                continue;
            }
            zeros = data[i] == 0 ? zeros + 1 : 0;
            rbsp[length++] = data[i];
        }
        return Arrays.copyOf(rbsp, length);
    }

    /** Reads bits most significant first, and Exp-Golomb codes. */
    private static final class Bits {
        private final byte[] data;
        private int bit;

        Bits(byte[] data) {
            this.data = data;
        }

        int read(int count) {
            int value = 0;
            for (int i = 0; i < count; i++, bit++) {
                value = (value << 1) | ((data[bit >> 3] >> (7 - (bit & 7))) & 1);
            }
            return value;
        }

        boolean flag() {
            return read(1) == 1;
        }

        /** ue(v): unsigned Exp-Golomb. */
        int ue() {
            int leadingZeros = 0;
            while (read(1) == 0) {
                leadingZeros++;
            }
            return (1 << leadingZeros) - 1 + read(leadingZeros);
        }

        /** se(v): signed Exp-Golomb, 1, -1, 2, -2, ... for ue 1, 2, 3, 4, ... */
        int se() {
            int codeNum = ue();
            return (codeNum & 1) == 1 ? (codeNum + 1) / 2 : -(codeNum / 2);
        }
    }
}
