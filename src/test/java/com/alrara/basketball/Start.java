/*
 * Runs the game once without checking anything: it echoes every Android log line to standard
 * output, creates and resumes slamdunk, runs the queued main-thread work, then pauses and stops
 * it.
 */
package com.alrara.basketball;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game in Robolectric, the Android host here: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		// This is set before the activity is built, so that the start-up logs are printed too.
		ShadowLog.stream = System.out;
		ActivityController<slamdunk> game = Robolectric.buildActivity(slamdunk.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		game.pause().stop();
	}
}
