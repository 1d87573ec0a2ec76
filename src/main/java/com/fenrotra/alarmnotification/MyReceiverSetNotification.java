/*
 * On each broadcast, builds a notification with a custom layout from the intent's title, content
 * and tickerText extras, with optional vibration and blue LED, that opens this app's launcher
 * activity when tapped. Every post uses id 0, so a new broadcast replaces the earlier notification
 * instead of adding one.
 */
package com.fenrotra.alarmnotification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.RemoteViews;

import jrj.app.jrq.R;

public class MyReceiverSetNotification extends BroadcastReceiver {

	
	@Override
	public void onReceive(Context myContext, Intent intent) {
		String title = intent.getStringExtra("title");
		String content = intent.getStringExtra("content");
		String tickerText = intent.getStringExtra("tickerText");
		boolean isViberate = intent.getBooleanExtra("isViberate", false);
		boolean isLed = intent.getBooleanExtra("isLed", false);
		// Fields of the legacy Notification object are set directly instead of through a builder.
		Notification notification = new Notification();
		notification.icon = R.drawable.bo_filebrowser_choose;// 通知图标
		notification.tickerText = tickerText;
		notification.when = System.currentTimeMillis();
		RemoteViews contentView = new RemoteViews(
				myContext.getPackageName(),
				R.layout.mo_actionbutton_gridview_item);
		contentView.setImageViewResource(R.id.menu_item_search,
				R.drawable.bo_filebrowser_choose);
		contentView.setTextViewText(R.id.menu_item_sort, title);
		contentView.setTextViewText(R.id.menu_item_sort_name, content);

		notification.contentView = contentView;
		// Restricting the launcher intent to this package makes a tap start or bring forward this
		// app's own launcher activity.
		Intent contentIntent = new Intent(Intent.ACTION_MAIN);

		contentIntent.addCategory(Intent.CATEGORY_LAUNCHER);

		contentIntent.setPackage(myContext.getPackageName());
		contentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);  
		// Request code 0 with no flags means every notification shares one matching PendingIntent.
		PendingIntent pendingIntent = PendingIntent.getActivity(
				myContext, 0, contentIntent, 0);

		notification.contentIntent = pendingIntent;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;// 打开后自动消失，一般用于打开消息后
		notification.defaults |= Notification.DEFAULT_SOUND;// 默认声音效果
		if (isViberate) {
			// Pattern {500, 500}: wait 500 ms, then vibrate for 500 ms, once.
			notification.vibrate = new long[] { 500, 500 };
		}
		if (isLed) {
			// DEFAULT_LIGHTS is cleared so the custom colour and the 1000 ms on, 500 ms off timing
			// below take effect.
			notification.defaults &= ~Notification.DEFAULT_LIGHTS;
			notification.ledARGB = Color.BLUE;// Blue color
			notification.ledOffMS = 500;// 闪烁时间间隔
			notification.ledOnMS = 1000;
			notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		}

		NotificationManager notificationManager = (NotificationManager)myContext.getSystemService(Context.NOTIFICATION_SERVICE);
		// Fixed id, so only one of these notifications is ever visible.
		int notificationId = 0;
		notificationManager.notify(notificationId, notification);
	}
}
