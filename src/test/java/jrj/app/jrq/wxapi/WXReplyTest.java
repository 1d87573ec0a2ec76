/*
 * Starts the two WeChat reply screens with intents carrying the extras the stub factory turns into
 * a reply, and checks where each reply goes. The entry screen rebroadcasts the reply to the app's
 * own package and finishes. The pay screen either broadcasts or calls the script context kept in
 * UzWeixin, depending on PAY_TYPE. UzWeixin's fields are static, so each pay test sets them itself
 * rather than relying on test order.
 */
package jrj.app.jrq.wxapi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzmodules.uzWeixin.UzWeixin;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WXReplyTest {
	Application app = RuntimeEnvironment.getApplication();

	/**
	 * Every reply carries errstr "str" and code "c0de", but the stub factory reads the code only
	 * for type 1.
	 */
	Intent reply(Class<?> screen, int type, int errCode) {
		return new Intent(app, screen).putExtra("wx_resp_type", type).putExtra("wx_resp_errcode", errCode)
				.putExtra("wx_resp_errstr", "str").putExtra("wx_resp_code", "c0de");
	}

	Intent lastBroadcast() {
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// Throws if nothing has been broadcast yet.
		return sent.get(sent.size() - 1);
	}

	@Test
	public void entryRebroadcastsTheReplyAndFinishes() {
		WXEntryActivity screen = Robolectric.buildActivity(WXEntryActivity.class,
				reply(WXEntryActivity.class, 1, -4)).setup().get();
		Intent sent = lastBroadcast();
		assertEquals("jrj.app.jrq.weixinshare", sent.getAction());
		assertEquals("jrj.app.jrq", sent.getPackage());
		assertEquals(-4, sent.getIntExtra("errCode", 0));
		assertEquals(1, sent.getIntExtra("type", 0));
		assertEquals("str", sent.getStringExtra("msg"));
		assertEquals("c0de", sent.getStringExtra("code"));
		assertTrue(screen.isFinishing());
		// A type-2 reply becomes a plain reply without a code, so the rebroadcast must carry no
		// code extra.
		Robolectric.buildActivity(WXEntryActivity.class, reply(WXEntryActivity.class, 2, 0)).setup();
		assertFalse(lastBroadcast().hasExtra("code"));
	}

	@Test
	public void payTypeZeroBroadcasts() {
		UzWeixin.PAY_TYPE = 0;
		Robolectric.buildActivity(WXPayEntryActivity.class, reply(WXPayEntryActivity.class, 5, 0)).setup();
		assertEquals("jrj.app.jrq.weixinpay", lastBroadcast().getAction());
	}

	@Test
	public void payReportsEachCodeToTheScript() {
		List<String> answers = new ArrayList<>();
		UzWeixin.PAY_TYPE = 1;
		UzWeixin.mPayModuleContext = new UZModuleContext(new JSONObject(), (ret, err) -> answers.add(ret + " " + err));
		ActivityController<WXPayEntryActivity> screen = Robolectric.buildActivity(WXPayEntryActivity.class,
				reply(WXPayEntryActivity.class, 5, 0)).setup();
		for (int code : new int[] {-1, -2, -3}) {
			screen.newIntent(reply(WXPayEntryActivity.class, 5, code));
		}
		assertEquals(List.of("{\"status\":true,\"result\":\"str\"} null", "{\"status\":false} {\"msg\":\"付款失败\"}",
				"{\"status\":false} {\"msg\":\"付款取消\"}", "{\"status\":false} {\"msg\":\"str\"}"), answers);
	}
}
