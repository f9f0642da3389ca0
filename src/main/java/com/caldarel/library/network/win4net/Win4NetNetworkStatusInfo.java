package com.caldarel.library.network.win4net;

public class Win4NetNetworkStatusInfo {
	/// Bytes that the network status block takes in an answer.
	public static final int LENGTH = 8;

	public int GetLength() {
		return LENGTH;
	}
}
