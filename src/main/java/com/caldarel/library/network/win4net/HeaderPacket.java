/*
 * Reads and writes the fixed packet header: a five-byte magic, a length and two 32-bit codes. The
 * major code packs a network flag, a request flag, a 6-bit object and a 6-bit command. ParseData
 * unpacks the major code into these fields and MakePacketData rebuilds it from them, so callers
 * set the fields before writing.
 */
package com.caldarel.library.network.win4net;

import com.caldarel.library.network.KByteParser;

public class HeaderPacket {
	public char[] header = {'R', 'I', 'F', 'A', '\0'};
	public int length = 0;
	public boolean mIsMajorNetwork;
	public boolean mIsMajorRequest;
	public int mMajorObject;
	public int mMajorCommand;
	public long mMajorCode;
	public long mMinorCode;
	/**
	 * Five magic bytes plus three 4-byte words.
	 */
	public int headLength = 17;

	public byte endian = 1;
	public byte[] reserved = new byte[3];
	public byte[] token = {'P','S','P','R','O','T','O','C','O','L'};
	public int id;
	public int seq;
	public int reserved2;
	
	public static final int MAX_CH = 32;

	public int GetLength() {
		return headLength;
	}

	public void ParseData(byte[] PacketData) {
		KByteParser p = new KByteParser();
		if (header[0] != PacketData[0] || header[1] != PacketData[1]
				|| header[2] != PacketData[2] || header[3] != PacketData[3]
				|| header[4] != PacketData[4]) {
			// -1 marks a magic mismatch, and the other fields keep their old values.
			this.length = -1;
			return;
		}
		p.SetData(PacketData, 5);
		this.length = (int)p.ReadUInt32();
		this.mMajorCode = p.ReadUInt32();
		this.mMinorCode = p.ReadUInt32();
		this.mIsMajorNetwork = (this.mMajorCode & 0xFFFFFFFF80000000L ) != 0;
		this.mIsMajorRequest = (this.mMajorCode & 0x0000000000800000L) != 0;
		// Example: code 0x03850000 gives request true, object 3 and command 5.
		this.mMajorObject = (int)(this.mMajorCode & 0x000000003F000000L );
		this.mMajorCommand = (int)(this.mMajorCode & 0x00000000003F0000L );
		this.mMajorObject =  this.mMajorObject >> 24;
		this.mMajorCommand =  this.mMajorCommand >> 16;
	}

	public int MakePacketData(byte[] PacketData, int PacketDataLen) {
		KByteParser p = new KByteParser();
		p.SetData(PacketData, 0);
		p.WriteInt8('R');
		p.WriteInt8('I');
		p.WriteInt8('F');
		p.WriteInt8('A');
		p.WriteInt8('\0');
		p.WriteUInt32(this.length);
		// The minor code is always written as 0.
		this.mMajorCode = 0;
		this.mMinorCode = 0;
		if (this.mIsMajorNetwork) this.mMajorCode |= 0xFFFFFFFF80000000L ;
		if (this.mIsMajorRequest) this.mMajorCode |= 0x0000000000800000L;
		this.mMajorCode |= (this.mMajorObject << 24) ;
		this.mMajorCode |= (this.mMajorCommand << 16) ;
		p.WriteUInt32(this.mMajorCode);
		p.WriteUInt32(this.mMinorCode);
		// Number of bytes written, which is 17 for a complete header.
		return p.mPos;
	}

	public void Clear() {
	}
	
	
}
