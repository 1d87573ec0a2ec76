/*
 * Exposes four script-callable methods to the hosting web view: an alert with up to three buttons
 * that reports which one was clicked, showing and hiding a progress dialog, and a short toast. The
 * progress methods share the field pdialog, so showProgress replaces any dialog still shown and
 * hideProgress dismisses the latest one.
 */
package com.dorrobex.moduleAlertDialog;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.annotation.UzJavascriptMethod;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class APIModuleAlertDialog extends UZModule {
	/**
	 * The single progress dialog shared by showProgress and hideProgress; it stays null until the
	 * first showProgress and keeps its reference after being hidden.
	 */
	ProgressDialog pdialog = null;

	public APIModuleAlertDialog(UZWebView webView) {
		super(webView);
	}
	@UzJavascriptMethod
	public void jsmethod_alertDialog(final UZModuleContext moduleContext){
		String showMsg = moduleContext.optString("msg");
		String title = moduleContext.optString("title");
		JSONArray buttons = moduleContext.optJSONArray("buttons");
		// Without this, a call with no "buttons" key would hit a null array below; with an empty
		// array every optString returns "", so only an empty positive button remains.
		if(buttons == null){
			buttons = new JSONArray();
		}
		// Entries 0, 1 and 2 become the positive, negative and neutral buttons, reported as
		// buttonIndex 1, 2 and 3.
		String but1 = buttons.optString(0);
		String but2 = buttons.optString(1);
		String but3 = buttons.optString(2);
		AlertDialog.Builder mAlert = new AlertDialog.Builder(mContext);
		if(!"".equals(title)){
			mAlert.setTitle(title);
		}
		if(!"".equals(showMsg)){
			mAlert.setMessage(showMsg);
		}
		// The positive button is set even when but1 is empty, while the other two are added only
		// when their text is non-empty.
		mAlert.setPositiveButton(but1, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				JSONObject ret = new JSONObject();
				try {
					ret.put("buttonIndex", 1);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				// Closing the alert any way other than a button, such as with back, sends no
				// callback because no cancel listener is set.
				moduleContext.success(ret, true);
			}
		});
		if(!"".equals(but2)){
			mAlert.setNegativeButton(but2, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					JSONObject ret = new JSONObject();
					try {
						ret.put("buttonIndex", 2);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					moduleContext.success(ret, true);
				}
			});
		}
		if(!"".equals(but3)){
			mAlert.setNeutralButton(but3, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					JSONObject ret = new JSONObject();
					try {
						ret.put("buttonIndex", 3);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					moduleContext.success(ret, true);
				}
			});
		}
		mAlert.show();
	}
	/**
	 * 显示进度条
	 * @param moduleContext
	 */
	@UzJavascriptMethod
	public void jsmethod_showProgress(final UZModuleContext moduleContext){
		String showMsg = moduleContext.optString("msg");
		boolean modal = moduleContext.optBoolean("modal");
		// The old dialog must be dismissed before the reference is replaced, or it would stay on
		// screen with nothing left to hide it.
		if (pdialog != null) {
			pdialog.dismiss();
		}
		pdialog = new ProgressDialog(mContext);
		if(!"".equals(showMsg)){
			pdialog.setMessage(showMsg);
		}
		// Modal only blocks dismissal by touching outside; the back key can still cancel the
		// dialog.
		if(modal){
			pdialog.setCanceledOnTouchOutside(false);
		}
		pdialog.show();
	}
	/**
	 * 取消进度条
	 * @param moduleContext
	 */
	@UzJavascriptMethod
	public void jsmethod_hideProgress(final UZModuleContext moduleContext){
		// Does nothing before the first showProgress; repeated calls dismiss the same dialog
		// again.
		if (pdialog != null) {
			pdialog.dismiss();
		}
	}
	/**
	 * 显示提示信息
	 * @param moduleContext
	 */
	@UzJavascriptMethod
	public void jsmethod_toast(final UZModuleContext moduleContext){
		String showMsg = moduleContext.optString("msg");
		// An empty or missing msg still shows a toast.
		Toast.makeText(mContext, showMsg, Toast.LENGTH_SHORT).show();
	}
}
