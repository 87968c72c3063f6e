package com.alrara.basketball;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts slamdunk as the launcher does before each test. Statics of the game and the stand-ins
 * live on from test to test, as they do in one process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RunningGame {
	protected ActivityController<slamdunk> game;

	@Before
	public void startGame() {
		game = Robolectric.buildActivity(slamdunk.class).setup();
		idle();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text)) {
				return item.msg;
			}
		}
		return null;
	}
}
