/*
 * Drives the dialog module through its script entry points on a Robolectric start screen and
 * checks what the user sees and what the script gets back. Each call wraps a JSON string in a
 * module context whose callback appends the reply to answers, so the n-th script callback lands at
 * answers.get(n). Dialogs are read back as Robolectric's latest dialog, so each check has to
 * follow the call that showed it. After a click the test idles the main looper, so any work the
 * click posted runs before answers are read.
 */
package com.dorrobex.moduleAlertDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.uzmap.pkg.uzcore.StartActivity;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class APIModuleAlertDialogTest {
	List<JSONObject> answers = new ArrayList<>();
	/**
	 * The stub start screen creates its web view in onCreate, which setupActivity runs; without
	 * that step webView would still be null here.
	 */
	APIModuleAlertDialog module = new APIModuleAlertDialog(Robolectric.setupActivity(StartActivity.class).webView);

	UZModuleContext call(String args) throws Exception {
		// Only ret is recorded; err is dropped, so these tests cannot see an error reply.
		return new UZModuleContext(new JSONObject(args), (ret, err) -> answers.add(ret));
	}

	static Dialog shown() {
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * An ACTION_OUTSIDE touch closes a Dialog only when the dialog is cancelable and set to close
	 * on outside touch. A true result therefore means a tap around the dialog dismisses it.
	 */
	static boolean closesOnOutsideTap(Dialog dialog) {
		dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
		return !dialog.isShowing();
	}

	@Test
	public void alertAnswersTheTappedButtonIndex() throws Exception {
		// Getting buttons -1, -2 and -3 means positive, negative and neutral, and they hold A, B
		// and C. Clicking -1-i gives i=0 -> A, expected index 1; i=1 -> B, index 2; i=2 -> C,
		// index 3. Each pass shows a fresh dialog and adds one answer.
		for (int i = 0; i < 3; i++) {
			module.jsmethod_alertDialog(call("{title:'T', msg:'M', buttons:['A','B','C']}"));
			AlertDialog alert = (AlertDialog) shown();
			assertEquals("T", shadowOf(alert).getTitle());
			assertEquals("M", shadowOf(alert).getMessage());
			assertEquals("ABC", "" + alert.getButton(-1).getText() + alert.getButton(-2).getText()
					+ alert.getButton(-3).getText());
			alert.getButton(-1 - i).performClick();
			shadowOf(getMainLooper()).idle();
			assertEquals(i + 1, answers.get(i).getInt("buttonIndex"));
		}
	}

	@Test
	public void alertWithoutTextsOrButtonsStillShows() throws Exception {
		module.jsmethod_alertDialog(call("{title:'', msg:'', buttons:['OK']}"));
		AlertDialog alert = (AlertDialog) shown();
		assertTrue(TextUtils.isEmpty(shadowOf(alert).getTitle()) && TextUtils.isEmpty(shadowOf(alert).getMessage()));
		// With one button, only the positive slot is visible and the other two are GONE.
		assertEquals(List.of(View.VISIBLE, View.GONE, View.GONE), List.of(alert.getButton(-1).getVisibility(),
				alert.getButton(-2).getVisibility(), alert.getButton(-3).getVisibility()));
		// There is no title and no buttons key, yet the message must still show.
		module.jsmethod_alertDialog(call("{msg:'No buttons'}"));
		assertEquals("No buttons", shadowOf((AlertDialog) shown()).getMessage());
	}

	@Test
	public void progressShowsReplacesAndHides() throws Exception {
		module.jsmethod_showProgress(call("{msg:'Wait'}"));
		Dialog first = shown();
		// The second call should close the first progress dialog instead of stacking a second one.
		module.jsmethod_showProgress(call("{msg:'Modal', modal:true}"));
		Dialog modal = shown();
		assertFalse(first.isShowing());
		assertEquals("Modal", shadowOf((android.app.ProgressDialog) modal).getMessage());
		assertFalse(closesOnOutsideTap(modal));
		module.jsmethod_hideProgress(call("{}"));
		assertFalse(modal.isShowing());
		module.jsmethod_showProgress(call("{msg:'Wait'}"));
		assertTrue(closesOnOutsideTap(shown()));
	}

	@Test
	public void toastShowsTheMessage() throws Exception {
		module.jsmethod_toast(call("{msg:'Saved'}"));
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
	}
}
