/*
 * Drives the slamdunk activity that RunningGame has already started, and checks what it shows and
 * which services it calls. It checks the engine's GL view as the content, along with the push, UC
 * sign-in and analytics calls made at start and on pause and resume. It also checks
 * systemmanager's foreground answer against process lists set on the shadow. Finally it checks
 * that the update link opens only once the main thread runs, and covers the storage and version
 * helpers.
 */
package com.alrara.basketball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Collections;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.plugin.UserUC;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

import platform.system.manager.systemmanager;

public class SlamdunkTest extends RunningGame {
	@Test
	public void startShowsTheGameViewAndInitialisesTheSdks() {
		ViewGroup content = game.get().findViewById(android.R.id.content);
		// The first child of the content frame is the view that the activity returned from
		// onCreateView.
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertNotNull(logged("JPush", "init"));
		assertNotNull(UserUC.getInstance());
		assertNotNull(logged("UCGameSDK", "initSDK"));
		// The float button's position is matched as text in the SDK log, so moving the button in
		// slamdunk means changing this string.
		assertNotNull(logged("UCGameSDK", "showFloatButton at 100.0, 50.0"));
		// Starting the game creates the package-named folder on external storage, the same path
		// that getExternalRoot returns in storageAndVersion.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "com.alrara.basketball.uc").isDirectory());
	}

	@Test
	public void lifecycleReachesAnalyticsAndPushAndAsksIfInFront() throws Exception {
		// Debug mode makes Umeng write logs, and these are what umengLogs counts.
		MobclickAgent.setDebugMode(true);
		game.pause().resume();
		assertNotNull(logged("JPush", "onResume"));
		// Umeng reports on its own thread that this game has no app key: onResume reached it.
		for (int i = 0; i < 100 && umengLogs() == 0; i++) {
			// The loop waits up to 100 times 50 ms, about 5 s, before the check below fails.
			Thread.sleep(50);
		}
		assertTrue(umengLogs() > 0);

		// Before any list is set, the shadow's default process list makes this true.
		assertTrue(systemmanager.isAppOnForeground());
		ShadowActivityManager am = shadowOf(game.get().getSystemService(ActivityManager.class));
		RunningAppProcessInfo other = new RunningAppProcessInfo("com.other.app", 1, null);
		other.importance = RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		// A foreground process under another name is not this app.
		am.setProcesses(Collections.singletonList(other));
		assertFalse(systemmanager.isAppOnForeground());
		RunningAppProcessInfo own = new RunningAppProcessInfo("com.alrara.basketball.uc", 2, null);
		own.importance = RunningAppProcessInfo.IMPORTANCE_CACHED;
		// The right name at cached importance also gives false.
		am.setProcesses(Collections.singletonList(own));
		assertFalse(systemmanager.isAppOnForeground());

		game.pause().stop();
		assertNotNull(logged("JPush", "onPause"));
	}

	private static long umengLogs() {
		// Counts log entries from every thread whose tag starts with com.umeng.
		return ShadowLog.getLogs().stream().filter(item -> item.tag.startsWith("com.umeng")).count();
	}

	@Test
	public void needToUpdateOpensTheUrlFromTheMainThread() {
		// The URL is only posted to the main thread, so no activity has started until idle() runs
		// it.
		slamdunk.needToUpdate("https://example.com/update");
		assertNull(shadowOf(game.get()).peekNextStartedActivity());
		idle();
		Intent started = shadowOf(game.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("https://example.com/update"), started.getData());
	}

	@Test
	public void storageAndVersion() {
		File root = Environment.getExternalStorageDirectory();
		assertEquals(new File(root, "com.alrara.basketball.uc").getPath(), slamdunk.getExternalRoot());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// 1,000,000 blocks of 4096 bytes is more than an int holds.
		ShadowStatFs.registerStats(root, 2000000, 1000000, 1000000);
		// 1,000,000 available blocks of 4096 bytes is 4,096,000,000 bytes, well above the
		// 100,000,000 asked for.
		assertTrue(slamdunk.isExternalStorageEnough(100000000));
		ShadowStatFs.registerStats(root, 2000000, 10, 10);
		// 10 blocks are 40,960 bytes, which is less than 100,000.
		assertFalse(slamdunk.isExternalStorageEnough(100000));
		ShadowStatFs.registerStats(root, 2000000, 1000000, 1000000);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		// With the card unmounted, the answer is false even though plenty of blocks are free.
		assertFalse(slamdunk.isExternalStorageEnough(1));

		assertEquals(1, slamdunk.getVersionCode());
	}
}
