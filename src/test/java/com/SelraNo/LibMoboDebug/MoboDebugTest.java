/*
 * Runs MoboDebug under Robolectric and reads back what it wrote through ShadowLog and ShadowToast,
 * checking the log level, tag and text, and that nothing is logged or shown when the flags are off
 * or the text is null.
 */
package com.SelraNo.LibMoboDebug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MoboDebugTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void printLogAndToastLogsTrimmedTextAtTheTypeAndToastsItAsGiven() {
		MoboDebug debug = new MoboDebug(context, true, true);
		debug.setLogType('w');
		debug.setLogTag("Pay");
		debug.printLogAndToast("  paid  ");
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Pay");
		assertEquals(1, logs.size());
		assertEquals(Log.WARN, logs.get(0).type);
		// The log message is trimmed, while the toast checked next keeps the surrounding spaces.
		assertEquals("paid", logs.get(0).msg);
		assertEquals("  paid  ", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void printLogAndToastDoesNothingWithFlagsOffOrNullText() {
		new MoboDebug(context, false, false).printLogAndToast("quiet");
		new MoboDebug(context, true, true).printLogAndToast(null);
		// With no tag set, nothing may appear under MoboDebug, and neither call may have shown a
		// toast.
		assertTrue(ShadowLog.getLogsForTag("MoboDebug").isEmpty());
		assertEquals(0, ShadowToast.shownToastCount());
	}
}
