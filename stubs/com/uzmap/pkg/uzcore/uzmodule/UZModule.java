// Stand-in for the APICloud engine's module base class: a module lives on a script web view.
package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

import com.uzmap.pkg.uzcore.UZWebView;

public class UZModule {
	protected Context mContext;

	public UZModule(UZWebView webView) {
		mContext = webView.getContext();
	}
}
