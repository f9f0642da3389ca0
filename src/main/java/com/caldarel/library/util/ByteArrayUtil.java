package com.caldarel.library.util;

import java.nio.charset.StandardCharsets;

/// Little-endian values out of a packet, as KByteParser writes them.
public class ByteArrayUtil {
	public static short byteArrayToShort(byte[] data, int pos) {
		return (short)((data[pos] & 0xFF) | (data[pos + 1] & 0xFF) << 8);
	}

	public static int byteArrayToInt(byte[] data, int pos) {
		return (data[pos] & 0xFF) | (data[pos + 1] & 0xFF) << 8
				| (data[pos + 2] & 0xFF) << 16 | (data[pos + 3] & 0xFF) << 24;
	}

	/// A string of len bytes, ended early by a NUL.
	public static String byteArrayToString(byte[] data, int pos, int len) {
		int end = pos;
		while (end < pos + len && data[end] != 0) {
			end++;
		}
		return new String(data, pos, end - pos, StandardCharsets.UTF_8);
	}
}
