package com.google.a.a.l;

import com.google.a.a.k.m;
import com.google.a.a.k.o;
import com.google.a.a.n;

import java.util.Collections;
import java.util.List;

public final class b {
	/** Parameter set NAL units joined with start codes, or null when there are none. */
	public final List<byte[]> a;
	/** Length in bytes of the NAL unit length field. */
	public final int b;

	public static b a(o data) throws n {
		try {
			data.d(21);
			int firstByte = data.g();
			int nalUnitLengthFieldLength = (firstByte & 3) + 1;
			int numberOfArrays = data.g();
			int csdLength = 0;
			int csdStartPosition = data.d();

			int j;
			int length;
			int i;
			// First pass: compute the size of the joined data.
			for(j = 0; j < numberOfArrays; ++j) {
				// Skips the one-byte array header before each NAL unit count.
				data.d(1);
				length = data.h();

				for(i = 0; i < length; ++i) {
					int nalUnitLength = data.h();
					// Counts 4 bytes per start code, while the copy uses m.a_4.length, so the two
					// must agree.
					csdLength += 4 + nalUnitLength;
					data.d(nalUnitLength);
				}
			}

			// Rewinds so that the second pass reads the same entries.
			data.c(csdStartPosition);
			byte[] buffer = new byte[csdLength];
			int bufferPosition = 0;

			// Second pass: copy each NAL unit preceded by a start code.
			for(j = 0; j < numberOfArrays; ++j) {
				data.d(1);
				length = data.h();

				for(i = 0; i < length; ++i) {
					int nalUnitLength = data.h();
					System.arraycopy(m.a_4, 0, buffer, bufferPosition, m.a_4.length);
					bufferPosition += m.a_4.length;
					System.arraycopy(data.a_4, data.d(), buffer, bufferPosition, nalUnitLength);
					bufferPosition += nalUnitLength;
					data.d(nalUnitLength);
				}
			}

			// The result is null, not an empty list, when no NAL units are present.
			List<byte[]> initializationData = csdLength == 0 ? null : Collections.singletonList(buffer);
			return new b(initializationData, nalUnitLengthFieldLength);
		} catch (ArrayIndexOutOfBoundsException exception) {
			throw new n("Error parsing HEVC config", exception);
		}
	}

	private b(List<byte[]> initializationData, int nalUnitLengthFieldLength) {
		this.a = initializationData;
		this.b = nalUnitLengthFieldLength;
	}
}
