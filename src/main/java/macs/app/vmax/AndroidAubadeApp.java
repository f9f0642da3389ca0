/*
 * Application subclass with no members, so it keeps the platform's default behaviour.
 */
package macs.app.vmax;

import android.app.Application;

public class AndroidAubadeApp extends Application {
	
}
