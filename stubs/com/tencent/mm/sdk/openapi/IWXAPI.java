// Stand-in for the WeChat SDK's API: it reads a reply that WeChat put in an intent.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

/**
 * Only handleIntent is declared, while the SDK interface also registers the app and sends
 * requests.
 */
public interface IWXAPI {
	/** Hands the intent's reply to the handler; false, calling nothing, when it holds none. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
