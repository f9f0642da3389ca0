/*
 * The two play modes, live and search, that setPaid is given.
 */
package com.caldarel.library;

public enum PLAYMODE {
	LIVEMODE,
	SEARCHMODE
}
