// Stand-in for the APICloud engine's start screen: it only shows the web view that modules are made on.
package com.uzmap.pkg.uzcore;

import android.app.Activity;
import android.os.Bundle;

public class StartActivity extends Activity {
	public UZWebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new UZWebView(this);
		setContentView(webView);
	}
}
