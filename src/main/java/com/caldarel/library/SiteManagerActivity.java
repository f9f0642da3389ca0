/*
 * Fills a site screen from the launching intent: a logo decoded from image bytes, a list of model
 * names, and an OEM number kept in mOEM for the help button to pass to HelpViewActivity.
 * BringNews.bringNews is called last.
 */
package com.caldarel.library;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;

public class SiteManagerActivity extends Activity {
	protected long mOEM;

	@Override
	@SuppressWarnings("unchecked")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sitemanager);

		Intent intent = getIntent();
		// The intent must carry LOGOBITMAP, since logo.length is read without a check.
		byte[] logo = intent.getByteArrayExtra("LOGOBITMAP");
		ImageView logoView = findViewById(R.id.siteLogo);
		logoView.setImageBitmap(BitmapFactory.decodeByteArray(logo, 0, logo.length));

		ArrayList<String> modelNameList = (ArrayList<String>) intent.getSerializableExtra("MODELNAMELIST");
		ListView modelList = findViewById(R.id.modelList);
		modelList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, modelNameList));

		// Read as -1 when absent, and handed to help unchanged.
		mOEM = intent.getLongExtra("OEM", -1);

		findViewById(R.id.helpButton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent helpIntent = new Intent(SiteManagerActivity.this, HelpViewActivity.class);
				helpIntent.putExtra("OEM", mOEM);
				startActivity(helpIntent);
			}
		});

		BringNews.bringNews(this);
	}
}
