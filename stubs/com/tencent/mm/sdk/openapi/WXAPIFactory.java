// Stand-in for the WeChat SDK's factory. A reply comes as the intent extras wx_resp_type,
// wx_resp_errcode, wx_resp_errstr and, for a login reply (type 1), wx_resp_code.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WXAPIFactory {
	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, false);
	}

	/**
	 * appId and checkSignature are ignored here, whereas the SDK registers the app id and can
	 * check WeChat's signature.
	 */
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return (intent, handler) -> {
			if (intent == null || !intent.hasExtra("wx_resp_type")) {
				return false;
			}
			final int type = intent.getIntExtra("wx_resp_type", 0);
			BaseResp resp;
			if (type == 1) {
				SendAuth.Resp auth = new SendAuth.Resp();
				auth.code = intent.getStringExtra("wx_resp_code");
				resp = auth;
			} else {
				resp = new BaseResp() {
					@Override
					public int getType() {
						return type;
					}
				};
			}
			resp.errCode = intent.getIntExtra("wx_resp_errcode", 0);
			resp.errStr = intent.getStringExtra("wx_resp_errstr");
			handler.onResp(resp);
			return true;
		};
	}
}
