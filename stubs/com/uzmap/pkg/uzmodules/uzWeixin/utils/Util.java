// Stand-in for the APICloud weixin module's helper: the app id is the manifest's weixin_app_id meta-data.
package com.uzmap.pkg.uzmodules.uzWeixin.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class Util {
	public static String getAppId(Context context) {
		try {
			return context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("weixin_app_id");
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
