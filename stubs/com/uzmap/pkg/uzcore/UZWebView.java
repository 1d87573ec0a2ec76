// Stand-in for the APICloud engine's script web view: the engine is the host and is not here.
package com.uzmap.pkg.uzcore;

import android.app.Activity;
import android.webkit.WebView;

public class UZWebView extends WebView {
	public UZWebView(Activity activity) {
		super(activity);
	}
}
