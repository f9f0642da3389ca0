/*
 * Holds a DVR clock reading in six int fields, each taken from a little-endian 16-bit value, year
 * first and second last.
 */
package com.caldarel.library.network.win4net;

import com.caldarel.library.util.ByteArrayUtil;

public class Win4NetDvrTime {
	public int year;
	public int month;
	public int day;
	public int hour;
	public int minute;
	public int second;

	/// Reads the DVR's date and time at pos; returns the bytes read.
	public int Parse(byte[] PacketData, int pos) {
		int start = pos;
		year = ByteArrayUtil.byteArrayToShort(PacketData, pos);pos += 2;
		month = ByteArrayUtil.byteArrayToShort(PacketData, pos);pos += 2;
		day = ByteArrayUtil.byteArrayToShort(PacketData, pos);pos += 2;
		hour = ByteArrayUtil.byteArrayToShort(PacketData, pos);pos += 2;
		minute = ByteArrayUtil.byteArrayToShort(PacketData, pos);pos += 2;
		second = ByteArrayUtil.byteArrayToShort(PacketData, pos);pos += 2;
		// Always 12, so a caller can advance its own offset past the time block.
		return pos - start;
	}
}
