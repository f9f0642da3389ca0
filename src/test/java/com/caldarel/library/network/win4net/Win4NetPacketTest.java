/*
 * Round-trips a HeaderPacket through MakePacketData and ParseData, and feeds AnsDVRInfo.ParseData
 * hand-built little-endian answers, one whole and one cut short, to check where each field lands.
 */
package com.caldarel.library.network.win4net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class Win4NetPacketTest {
	@Test
	public void headerParsesBackToWhatWasMade() {
		HeaderPacket made = new HeaderPacket();
		made.length = 300;
		made.mIsMajorNetwork = true;
		made.mIsMajorRequest = true;
		made.mMajorObject = 0x2A;
		made.mMajorCommand = 0x15;
		byte[] packet = new byte[made.GetLength()];
		// A header fills 17 bytes, and MakePacketData returns the count it wrote.
		assertEquals(17, made.MakePacketData(packet, packet.length));

		HeaderPacket read = new HeaderPacket();
		read.ParseData(packet);
		assertEquals(300, read.length);
		assertTrue(read.mIsMajorNetwork);
		assertTrue(read.mIsMajorRequest);
		assertEquals(0x2A, read.mMajorObject);
		assertEquals(0x15, read.mMajorCommand);
		assertEquals(0, read.mMinorCode);

		// Changing byte 2 makes ParseData reject the header, which it reports by setting length to
		// -1.
		packet[2] = 'X';
		read.ParseData(packet);
		assertEquals(-1, read.length);
	}

	@Test
	public void dvrInfoAnswerParsesIntoItsFields() {
		ByteBuffer answer = ByteBuffer.allocate(200).order(ByteOrder.LITTLE_ENDIAN);
		// A short result, then a one-byte string length of 4 and four bytes whose NULs end
		// result_str at "OK".
		answer.putShort((short) 1).put((byte) 4).put("OK\0\0".getBytes(StandardCharsets.US_ASCII));
		answer.put(new byte[Win4NetNetworkStatusInfo.LENGTH]);
		answer.putShort((short) 0x00FF);
		// Each channel short holds its own index, so audio_ch_num_set[31] reads 31; this needs
		// MAX_CH above 31.
		for (int ch = 0; ch < HeaderPacket.MAX_CH; ch++) {
			answer.putShort((short) ch);
		}
		answer.putShort((short) 2026).putShort((short) 12).putShort((short) 18)
				.putShort((short) 9).putShort((short) 30).putShort((short) 15);
		answer.putInt(0x3).putInt(0x1).putInt(0x10).putInt(0x20).putInt(0x40);
		// cam_title_size and cam_cnt take one byte each, between int fields.
		answer.put((byte) 16).put((byte) 8).putInt(0x80);

		AnsDVRInfo info = new AnsDVRInfo();
		info.ParseData(answer.array());
		assertEquals(1, info.result);
		assertEquals("OK", info.result_str);
		assertEquals(0x00FF, info.video_ch_num_set);
		assertEquals(31, info.audio_ch_num_set[31]);
		assertEquals(2026, info.current_time.year);
		assertEquals(15, info.current_time.second);
		assertEquals(0x3, info.relay_ch);
		assertEquals(0x1, info.relay_status);
		assertEquals(0x10, info.ch_set_not_connected);
		assertEquals(0x20, info.ch_set_active_ptz);
		assertEquals(0x40, info.ch_set_signal_loss);
		assertEquals(16, info.cam_title_size);
		assertEquals(8, info.cam_cnt);
		assertEquals(0x80, info.ch_set_covert);
	}

	@Test
	public void dvrInfoStopsWhenTheStringClaimsMoreThanThePacket() {
		AnsDVRInfo info = new AnsDVRInfo();
		// The length byte claims 50 string bytes but only 2 follow, so result is kept, result_str
		// stays null and later fields keep their zero defaults.
		info.ParseData(new byte[] {1, 0, 50, 'O', 'K'});
		assertEquals(1, info.result);
		assertNull(info.result_str);
		assertEquals(0, info.video_ch_num_set);
	}
}
