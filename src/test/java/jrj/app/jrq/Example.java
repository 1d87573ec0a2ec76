// The start: plays the hosts' part (the APICloud engine, the alarm, WeChat), which is not here,
// and prints what each job gives. Run it with: mvn -q test -Dtest=Example
package jrj.app.jrq;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorrobex.moduleAlertDialog.APIModuleAlertDialog;
import com.fenrotra.alarmnotification.MyReceiverSetNotification;
import com.uzmap.pkg.uzcore.StartActivity;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzmodules.uzWeixin.UzWeixin;

import jrj.app.jrq.wxapi.WXEntryActivity;
import jrj.app.jrq.wxapi.WXPayEntryActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Every step shares one Application, so broadcasts recorded by earlier steps are still there when
 * later steps read them by index.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
	static UZModuleContext call(String name, String args) throws Exception {
		// Per the stub context, err is null on success, so a success prints "null" after the
		// reply.
		return new UZModuleContext(new JSONObject(args), (ret, err) -> System.out.println(name + " callback: " + ret + " " + err));
	}

	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		APIModuleAlertDialog module = new APIModuleAlertDialog(Robolectric.setupActivity(StartActivity.class).webView);
		module.jsmethod_alertDialog(call("alertDialog", "{title:'Update', msg:'Install now?', buttons:['Yes','No','Later']}"));
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		System.out.println("alertDialog shows: " + shadowOf(alert).getTitle() + " / " + shadowOf(alert).getMessage());
		// BUTTON_NEUTRAL is the third button, 'Later'; the dialog test expects buttonIndex 3 for
		// that slot.
		alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// Idling lets the click and its callback run, so the alertDialog line prints before the
		// progress step starts.
		shadowOf(getMainLooper()).idle();
		module.jsmethod_showProgress(call("showProgress", "{msg:'Loading', modal:true}"));
		System.out.println("showProgress shows: " + ShadowDialog.getLatestDialog().isShowing());
		module.jsmethod_hideProgress(call("hideProgress", "{}"));
		// The latest dialog is still the progress one, so this prints false once hideProgress has
		// dismissed it.
		System.out.println("after hideProgress shows: " + ShadowDialog.getLatestDialog().isShowing());
		module.jsmethod_toast(call("toast", "{msg:'Saved'}"));
		System.out.println("toast shows: " + ShadowToast.getTextOfLatestToast());

		app.sendBroadcast(new Intent().setClassName(app, MyReceiverSetNotification.class.getName())
				.putExtra("title", "Rate alert").putExtra("content", "Fund up 2%").putExtra("tickerText", "Fund news"));
		shadowOf(getMainLooper()).idle();
		// The receiver posts under id 0, as the receiver test also relies on.
		Notification posted = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
		View shown = posted.contentView.apply(app, null);
		System.out.println("notification: " + posted.tickerText + " / " + ((TextView) shown.findViewById(R.id.menu_item_sort)).getText()
				+ " / " + ((TextView) shown.findViewById(R.id.menu_item_sort_name)).getText());

		// The stub WeChat factory turns these extras into a type-1 login reply with error code 0
		// and code "c0de".
		Robolectric.buildActivity(WXEntryActivity.class, new Intent(app, WXEntryActivity.class)
				.putExtra("wx_resp_type", 1).putExtra("wx_resp_errcode", 0).putExtra("wx_resp_code", "c0de")).setup();
		// Index 1 holds because the only earlier broadcast is the one sent to the notification
		// receiver, at index 0. Adding a broadcast before this point shifts the login rebroadcast.
		Intent login = shadowOf(app).getBroadcastIntents().get(1);
		System.out.println("login broadcast: " + login.getAction() + " code " + login.getStringExtra("code"));
		// PAY_TYPE 1 makes the pay screen answer the saved script context instead of broadcasting.
		// Per WXReplyTest, code -2 reports status false with a fixed cancel message.
		UzWeixin.PAY_TYPE = 1;
		UzWeixin.mPayModuleContext = call("pay", "{}");
		Robolectric.buildActivity(WXPayEntryActivity.class, new Intent(app, WXPayEntryActivity.class)
				.putExtra("wx_resp_type", 5).putExtra("wx_resp_errcode", -2)).setup();
	}
}
