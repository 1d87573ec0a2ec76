// Stand-in for the WeChat SDK's login: its reply, type 1, carries the login code.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {
	public static class Resp extends BaseResp {
		public String code;

		@Override
		public int getType() {
			return 1;
		}
	}
}
