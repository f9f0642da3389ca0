/*
 * Abstract contract for a connected video source. Callers set a listener, open or connect with an
 * OpenParam and start reading. They then drive the source with channel video and audio open and
 * close, two-way audio, pause, search playback, PTZ and relay requests. No method has a body here,
 * so all behaviour comes from subclasses.
 */
package com.caldarel.library.source;

import com.caldarel.library.network.TimeVal;

public abstract class Source {
	public abstract void setListener(SourceListener listener);
	public abstract OpenParam GetOpenParam();

	public abstract void RequestChannelOpen(int ch_invisible, int size_substream, boolean camera_full_screen_opened);
	public abstract void RequestChannelClose(int ch_invisible);
	public abstract void RequestChannelAudioOpen(int channel);
	public abstract void RequestChannelAudioClose(int channel);
	public abstract boolean ConnectPathFinder(OpenParam param);
	public abstract void requestPauseContinue(boolean pause);
	public abstract boolean startRead();
	public abstract boolean open(OpenParam openParam);
	public abstract boolean close();
	public abstract boolean IsAlive();
	public abstract void sendAudio(byte[] data);
	public abstract void requestTwoway(boolean on);
	public abstract boolean cleanConnection();

	/// @Purpose 검색회면 play :: 파라메터 mode
	public abstract void RequestSearchPlayMode(int searchChannel, int mode, TimeVal timeVal);
	public abstract void RequestPTZ(int ptz_ch, int ptz_pantilt, int ptz_level);
	public abstract void RequestRelay(int relay_ch, int relay_status, boolean relay_trigger_manual);
	public abstract void RequestRelayInfo();
	
	public abstract boolean IsTryConnecting();
	
	
}
