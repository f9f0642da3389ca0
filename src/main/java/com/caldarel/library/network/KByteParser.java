/*
 * Every read and write advances the shared cursor mPos, so SetData comes first and later calls
 * must follow the packet's field order.
 */
package com.caldarel.library.network;

import com.caldarel.library.util.ByteArrayUtil;

/// Reads and writes little-endian values in a packet, from mPos on.
public class KByteParser {
	public byte[] mData;
	public int mPos;

	public void SetData(byte[] data, int pos) {
		mData = data;
		mPos = pos;
	}

	public long ReadUInt32() {
		// The mask keeps bytes FF FF FF FF as 4294967295 rather than -1.
		long value = ByteArrayUtil.byteArrayToInt(mData, mPos) & 0xFFFFFFFFL;
		mPos += 4;
		return value;
	}

	public void WriteInt8(int value) {
		mData[mPos++] = (byte)value;
	}

	public void WriteUInt32(long value) {
		for (int i = 0; i < 4; i++) {
			mData[mPos++] = (byte)(value >> (8 * i));
		}
	}
}
