/*
 * Displays the bundled help.htm asset in a WebView. It stores the launching intent's "OEM" extra
 * in mOEM, with -1 when the extra is absent; load errors are swallowed.
 */
package com.caldarel.library;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class HelpViewActivity extends Activity {
	protected Long mOEM;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.helpview);
		
		mOEM = this.getIntent().getLongExtra("OEM", -1);
		
		try {
			WebView v = findViewById(R.id.helpView);
			v.loadUrl("file:///android_asset/help.htm");
		} catch (Throwable e) {
			
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
