// Stand-in for the APICloud weixin module: it keeps how a started payment reports back.
package com.uzmap.pkg.uzmodules.uzWeixin;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

public class UzWeixin {
	public static int PAY_TYPE;
	public static UZModuleContext mPayModuleContext;
}
