/*
 * Plain mutable holder of connection settings: address, port, credentials, mode, DVR type and
 * channels.
 */
package com.caldarel.library.source;

public class OpenParam {
	public String _user_id;
	public String _URL;
	public int _mode;
	public int _dvr_type;
	public int _ch;
	public int _port;
	public String _password;
	public int _ch_ex;
}
