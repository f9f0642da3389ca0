/*
 * Callback that receives a SCREENMODE code when a toolbar layout button is clicked.
 */
package com.caldarel.library;

public interface  ScreenModeListener {
	void setScreenMode(int nMode);

}
