package com.caldarel.library.network;

/// Reads and writes little-endian values in a packet, from mPos on.
public class KByteParser {
	public byte[] mData;
	public int mPos;

	public void SetData(byte[] data, int pos) {
		mData = data;
		mPos = pos;
	}

	public long ReadUInt32() {
		long value = 0;
		for (int i = 0; i < 4; i++) {
			value |= (long)(mData[mPos++] & 0xFF) << (8 * i);
		}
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
