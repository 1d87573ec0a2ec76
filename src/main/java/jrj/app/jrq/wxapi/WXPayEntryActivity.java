/*
 * Handles SDK responses, mainly payments, through a transparent activity and routes them by
 * UzWeixin.PAY_TYPE. When it is 0 the result is broadcast inside this package with action
 * "<package>.weixinpay"; otherwise it is reported directly to the module context held in
 * UzWeixin.mPayModuleContext. Both onCreate and onNewIntent pass their intent to handleIntent,
 * which calls onResp, and onResp always finishes the activity.
 */
package jrj.app.jrq.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzmodules.uzWeixin.UzWeixin;
import com.uzmap.pkg.uzmodules.uzWeixin.utils.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	private IWXAPI api;
	
	public WXPayEntryActivity(){
		System.out.println("WXPayEntryActivity");
	}

	/**
	 * On success sends {"status": true, "result": msg} through success; on failure sends
	 * {"status": false} together with a separate error object {"msg": msg} through error.
	 */
	private void configCallBack(boolean value, String msg, UZModuleContext context) {
		JSONObject result = new JSONObject();
		JSONObject error = new JSONObject();
		try {
			result.put("status", value);
			if (value) {
				result.put("result", msg);
				context.success(result, false);
			} else {
				error.put("msg", msg);
				context.error(result, error, false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("onCreate");
        // A transparent window and decor view keep the activity from drawing over the calling
        // screen while it handles the intent.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getWindow().getDecorView().setBackgroundDrawable(null);
        api = WXAPIFactory.createWXAPI(this, Util.getAppId(getApplicationContext()));
        api.handleIntent(getIntent(), this);
    }
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
		System.out.println("onDestroy");
	}
    
    @Override 
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        System.out.println("onNewIntent");
        // setIntent keeps getIntent returning the latest intent when an existing instance is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

	@Override
	public void onReq(BaseReq req) {
		System.out.println("onReq");
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
		if(UzWeixin.PAY_TYPE == 0){
			Intent intent = new Intent();
			intent.putExtra("errCode", resp.errCode);
			intent.putExtra("type", resp.getType());
			intent.putExtra("msg", resp.errStr);
			// type 1: SendAuth response
			if(resp.getType() == 1) {
				// The cast is safe only because type 1 marks a SendAuth response.
				intent.putExtra("code", ((SendAuth.Resp) resp).code);
			}
			intent.setAction(getPackageName()+".weixinpay");
			intent.setPackage(getPackageName());
			sendBroadcast(intent);
		}else{
			String message = resp.errStr;
			int errCode  = resp.errCode;
			// ERR_COMM and ERR_USER_CANCEL get fixed messages in place of errStr. Other codes keep
			// errStr, and only ERR_OK counts as success.
			if(errCode == BaseResp.ErrCode.ERR_COMM){
				message = "付款失败";
			}else if(errCode == BaseResp.ErrCode.ERR_USER_CANCEL){
				message = "付款取消";
			}
			// Example: ERR_USER_CANCEL gives status false with error msg "付款取消", while ERR_OK
			// gives status true with errStr as the result.
			configCallBack(errCode == BaseResp.ErrCode.ERR_OK, message, UzWeixin.mPayModuleContext);
		}
		// Finishes on both paths, so each response closes the activity.
		finish();
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	System.out.println("onResume");
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    	System.out.println("onStop");
    	
    }
}
