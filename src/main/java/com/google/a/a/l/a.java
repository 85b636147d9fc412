package com.google.a.a.l;

import com.google.a.a.k.m;
import com.google.a.a.k.o;
import com.google.a.a.n;

import java.util.ArrayList;
import java.util.List;

public final class a {
	/** Sequence and picture parameter set NAL units. */
	public final List<byte[]> a;
	/** Length in bytes of the NAL unit length field. */
	public final int b;
	/** Pixel width to height ratio, 1 when no SPS is present. */
	public final float e_3;
	/** Width from the first SPS, or -1. */
	public final int c;
	/** Height from the first SPS, or -1. */
	public final int d;

	/**
	 * Parses an avcC box into its length-field size and its SPS and PPS NAL units. Width, height
	 * and ratio come from the first SPS only.
	 */
	public static a a(o avcCData) throws n {
		try {
			avcCData.d(4);
			// The low two bits hold the size minus one, so the result is 1, 2 or 4; 3 is refused.
			int nalUnitLengthFieldLength = (avcCData.g() & 3) + 1;
			if (nalUnitLengthFieldLength == 3) {
				// This unchecked exception is not caught below, so it escapes rather than becoming
				// n.
				throw new IllegalStateException();
			} else {
				List<byte[]> initializationData = new ArrayList();
				int numSequenceParameterSets = avcCData.g() & 31;

				int avccIndex;
				for(avccIndex = 0; avccIndex < numSequenceParameterSets; ++avccIndex) {
					initializationData.add(b(avcCData));
				}

				// The PPS count uses the whole byte, unlike the five-bit SPS count.
				avccIndex = avcCData.g();

				for(int i = 0; i < avccIndex; ++i) {
					initializationData.add(b(avcCData));
				}

				float pixelWidthAspectRatio = 1.0F;
				int width = -1;
				int height = -1;
				if (numSequenceParameterSets > 0) {
					byte[] spsNalUnit = (byte[])initializationData.get(0);
					m.b spsData = m.a((byte[])initializationData.get(0), nalUnitLengthFieldLength, spsNalUnit.length);
					width = spsData.b;
					height = spsData.c;
					pixelWidthAspectRatio = spsData.d;
				}

				return new a(initializationData, nalUnitLengthFieldLength, width, height, pixelWidthAspectRatio);
			}
		} catch (ArrayIndexOutOfBoundsException exception) {
			throw new n("Error parsing AVC config", exception);
		}
	}

	private a(List<byte[]> initializationData, int nalUnitLengthFieldLength, int width, int height, float pixelWidthHeightRatio) {
		this.a = initializationData;
		this.b = nalUnitLengthFieldLength;
		this.c = width;
		this.d = height;
		this.e_3 = pixelWidthHeightRatio;
	}

	// Reads a 16-bit length followed by that many bytes of NAL unit data.
	private static byte[] b(o data) {
		int length = data.h();
		int offset = data.d();
		data.d(length);
		return com.google.a.a.k.e.a(data.a_4, offset, length);
	}
}
