/*
 * Receives the result of an SDK request started by the app, passed in through handleIntent in
 * onCreate, and turns it into a broadcast limited to this package with the action
 * "<package>.weixinshare". The broadcast carries errCode, type, errStr and, for auth responses,
 * the code; the activity logs the outcome and closes.
 */
package jrj.app.jrq.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.uzmap.pkg.uzmodules.uzWeixin.utils.Util;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "WXEntryActivity";
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, Util.getAppId(getApplicationContext()),
				false);

		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Intent intent = new Intent();
		intent.putExtra("errCode", resp.errCode);
		intent.putExtra("type", resp.getType());
		intent.putExtra("msg", resp.errStr);
		// type 1: SendAuth response
		if (resp.getType() == 1) {
			// The cast is safe only because type 1 marks a SendAuth response.
			intent.putExtra("code", ((SendAuth.Resp) resp).code);
		}
		intent.setAction(getPackageName() + ".weixinshare");
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
		// The switch only logs; the default branch runs for any code not listed, whatever its
		// position.
		switch (resp.errCode) {
		default:
			Log.v(TAG, "发送返回");
			break;
		case BaseResp.ErrCode.ERR_OK:
			Log.v(TAG, "发送成功");
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			Log.v(TAG, "发送取消");
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			Log.v(TAG, "发送被拒绝");
			break;
		}

		// Finishes after every response, whatever the error code.
		finish();
	}
}
