/*
 * Sends explicit broadcasts to the alarm receiver and inspects the notification it posts, through
 * Robolectric's notification manager shadow. The post helper addresses the intent to the receiver
 * by class name, idles the main looper so the receiver runs, then reads the notification with id
 * 0. Every test relies on the receiver posting under that id.
 */
package com.fenrotra.alarmnotification;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.uzmap.pkg.uzcore.StartActivity;

import jrj.app.jrq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverSetNotificationTest {
	Application app = RuntimeEnvironment.getApplication();
	ShadowNotificationManager manager = shadowOf(app.getSystemService(NotificationManager.class));

	Notification post(Intent extras) {
		// setClassName returns the same intent, so the extras set by the caller travel with it.
		app.sendBroadcast(extras.setClassName(app, MyReceiverSetNotification.class.getName()));
		shadowOf(getMainLooper()).idle();
		return manager.getNotification(0);
	}

	@Test
	public void broadcastPostsTheLayoutReplacingTheLast() {
		// A first post under id 0 lets the size check show that the second post replaced it
		// instead of adding one.
		post(new Intent().putExtra("title", "Old"));
		Notification posted = post(new Intent().putExtra("title", "T").putExtra("content", "C")
				.putExtra("tickerText", "K"));
		assertEquals(1, manager.size());
		assertEquals("K", posted.tickerText);
		assertEquals(R.drawable.bo_filebrowser_choose, posted.icon);
		assertNotEquals(0, posted.flags & Notification.FLAG_AUTO_CANCEL);
		// Applying the RemoteViews inflates the layout so the texts set on it can be read. The
		// title is in menu_item_sort and the content in menu_item_sort_name.
		View shown = posted.contentView.apply(app, null);
		assertEquals("T", ((TextView) shown.findViewById(R.id.menu_item_sort)).getText().toString());
		assertEquals("C", ((TextView) shown.findViewById(R.id.menu_item_sort_name)).getText().toString());
	}

	@Test
	public void vibrateAndLedOnlyWhenAsked() {
		// With no extras, there should be no vibrate pattern and no light flag. With both flags
		// the expected values are a 500/500 ms pattern and a blue LED that is on 1000 ms and off
		// 500 ms.
		Notification plain = post(new Intent());
		assertNull(plain.vibrate);
		assertEquals(0, plain.flags & Notification.FLAG_SHOW_LIGHTS);
		Notification both = post(new Intent().putExtra("isViberate", true).putExtra("isLed", true));
		assertArrayEquals(new long[] {500, 500}, both.vibrate);
		assertEquals(Color.BLUE, both.ledARGB);
		assertEquals(1000, both.ledOnMS);
		assertEquals(500, both.ledOffMS);
		assertNotEquals(0, both.flags & Notification.FLAG_SHOW_LIGHTS);
	}

	@Test
	public void tapOpensTheStartScreen() throws Exception {
		// Firing the content PendingIntent records a started activity, and resolving that activity
		// must land on StartActivity.
		post(new Intent()).contentIntent.send();
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(StartActivity.class.getName(),
				app.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
	}
}
