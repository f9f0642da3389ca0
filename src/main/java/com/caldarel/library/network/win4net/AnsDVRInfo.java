/*
 * Decodes a DVR information answer body into public fields, reading from offset 0 with a running
 * position pos. The body holds a result code, a length-prefixed result string, a skipped
 * network-status block, channel sets, a DVR time, relay and channel status words and reserved
 * words. The field order in ParseData is the wire order.
 */
package com.caldarel.library.network.win4net;

import com.caldarel.library.util.ByteArrayUtil;

public class AnsDVRInfo extends HeaderPacket {

	
	public int result = 0;
	public int result_str_size = 0;
	public String result_str;
	public Win4NetNetworkStatusInfo network_status_info_data = new Win4NetNetworkStatusInfo();
	public Win4NetDvrTime current_time = new Win4NetDvrTime();
	public int video_ch_num_set = 0;
	public int[] audio_ch_num_set = new int[MAX_CH];
	public int reserve_0;
	public int reserve_1;
	public int reserve_2;		
	public int relay_ch = 0;
	public int relay_status = 0;
	public int ch_set_not_connected = 0;
	public int ch_set_active_ptz = 0;
	public int ch_set_signal_loss = 0;
	public byte cam_title_size = 0;
	public byte cam_cnt = 0;
	
	public int ch_set_covert;
	public AnsDVRInfo() {}
	@Override
	public void Clear() {}
	
	public void ParseData(byte[] PacketData) {
		int pos = 0;
		result = ByteArrayUtil.byteArrayToShort(PacketData, pos);pos += 2;
		result_str_size = PacketData[pos++] & 0xFF;
		// A result string longer than the remaining bytes stops parsing here, so every later field
		// keeps its previous value.
		if (result_str_size > PacketData.length - pos) {
			return;
		}
		result_str = ByteArrayUtil.byteArrayToString(PacketData, pos, result_str_size);
		pos+= result_str_size;
		// The network-status block is skipped by its length and is not decoded into
		// network_status_info_data.
		pos += network_status_info_data.GetLength();
		
		video_ch_num_set = ByteArrayUtil.byteArrayToShort(PacketData, pos);pos += 2;
		// Reads MAX_CH 2-byte entries, which is 64 bytes for 32 channels.
		for(int i = 0;i< MAX_CH;i++){
			audio_ch_num_set[i] = ByteArrayUtil.byteArrayToShort(PacketData, pos);pos += 2;
		}
		// Parse returns the number of bytes it consumed, so pos moves past the time block.
		pos += current_time.Parse(PacketData, pos);
		relay_ch = ByteArrayUtil.byteArrayToInt(PacketData, pos);pos += 4;
		relay_status = ByteArrayUtil.byteArrayToInt(PacketData, pos);pos += 4;
		ch_set_not_connected = ByteArrayUtil.byteArrayToInt(PacketData, pos);pos += 4;
		ch_set_active_ptz = ByteArrayUtil.byteArrayToInt(PacketData, pos);pos += 4;
		ch_set_signal_loss = ByteArrayUtil.byteArrayToInt(PacketData, pos);pos += 4;
		// Both values are read as signed bytes, so raw values above 127 become negative.
		cam_title_size = PacketData[pos++];
		cam_cnt = PacketData[pos++];
		
		ch_set_covert = ByteArrayUtil.byteArrayToInt(PacketData, pos);pos += 4;
		reserve_0  = ByteArrayUtil.byteArrayToInt(PacketData, pos);pos += 4;
		reserve_1  = ByteArrayUtil.byteArrayToInt(PacketData, pos);pos += 4;
		reserve_2 = ByteArrayUtil.byteArrayToInt(PacketData, pos);pos += 4;
	}
}
