/*
 * Checks, through Robolectric's alarm, notification and toast shadows, how PushNotification
 * schedules local reminders. Each pushNotification call adds an alarm a given number of seconds
 * ahead: -1 as the last argument gives a one-shot alarm, and 3600 gives one that repeats hourly.
 * When an alarm fires it posts a notification with sound and a toast, and the notification opens
 * slamdunk. close removes every alarm, including those made before the request-code counter was
 * reset. Statics survive from test to test, so each test counts only what its own calls add.
 */
package com.alrara.basketball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

public class PushNotificationTest extends RunningGame {
	private final Context context = RuntimeEnvironment.getApplication();

	private List<ScheduledAlarm> alarms() {
		ShadowAlarmManager am = shadowOf(context.getSystemService(AlarmManager.class));
		return am.getScheduledAlarms();
	}

	@Test
	public void schedulesOneShotOrRepeatingAlarm() {
		long now = System.currentTimeMillis();
		PushNotification.pushNotification("Match", "starts", 60, -1);
		PushNotification.pushNotification("Daily", "bonus", 10, 3600);
		assertEquals(2, alarms().size());
		ScheduledAlarm once = alarms().get(1);
		// 60 s ahead is now plus 60,000 ms, and the 1,000 ms slack covers the time between reading
		// now and scheduling.
		assertTrue(Math.abs(now + 60000 - once.getTriggerAtMs()) < 1000);
		assertEquals(0, once.getIntervalMs());
		ScheduledAlarm repeating = alarms().get(0);
		assertTrue(Math.abs(now + 10000 - repeating.getTriggerAtMs()) < 1000);
		// 3600 s as the interval is 3,600,000 ms.
		assertEquals(3600000, repeating.getIntervalMs());

		// With no context registered, pushNotification schedules nothing, so the count stays at 2.
		PushNotification.registerContext(null);
		PushNotification.pushNotification("Match", "starts", 60, -1);
		assertEquals(2, alarms().size());
	}

	@Test
	public void firedAlarmPostsNotificationThatOpensTheGame() throws Exception {
		PushNotification.pushNotification("Match", "starts", 0, -1);
		// Sending the alarm's PendingIntent directly acts as the alarm going off, and idle() then
		// runs whatever it queued on the main looper.
		alarms().get(0).operation.send();
		idle();
		NotificationManager nm = context.getSystemService(NotificationManager.class);
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("Match", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("starts", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(Notification.DEFAULT_SOUND, n.defaults);
		// The toast text is the title and the body joined with nothing between them.
		assertEquals("Matchstarts", ShadowToast.getTextOfLatestToast());
		// Tapping the notification must start the slamdunk activity.
		assertEquals(slamdunk.class.getName(),
				shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void closeCancelsEveryAlarm() {
		PushNotification.pushNotification("Match", "starts", 60, -1);
		PushNotification.pushNotification("Daily", "bonus", 10, 3600);
		PushNotification.close();
		assertTrue(alarms().isEmpty());
	}

	/** A new process starts the request codes at 0 again, while the earlier alarms stay. */
	private static void restartProcess() throws Exception {
		// The field is found by name, so renaming pdid in PushNotification makes this helper throw
		// NoSuchFieldException.
		Field pdid = PushNotification.class.getDeclaredField("pdid");
		pdid.setAccessible(true);
		pdid.setInt(null, 0);
	}

	@Test
	public void alarmsFromBeforeARestartStayApartAndAreClosed() throws Exception {
		// This reset comes first so that the counter starts at 0 here, whatever earlier tests
		// used.
		restartProcess();
		PushNotification.pushNotification("Match", "starts", 60, -1);
		PushNotification.pushNotification("Daily", "bonus", 10, 3600);
		restartProcess();
		PushNotification.pushNotification("Cup", "final", 0, -1);
		// The third call reused the first counter value, yet three alarms remain, so it did not
		// replace the alarm from before the reset.
		assertEquals(3, alarms().size());
		// Index 0 holds the Cup alarm, which is due now, and the toast text proves that this is
		// the alarm that fired.
		alarms().get(0).operation.send();
		idle();
		assertEquals("Cupfinal", ShadowToast.getTextOfLatestToast());
		// Resetting again before close checks that close still finds alarms made under earlier
		// counter values.
		restartProcess();
		PushNotification.close();
		assertTrue(alarms().isEmpty());
	}

	@Test
	public void openSetsTheUserIdAsPushAlias() {
		// The user id 42 ends up as the alias in the logged result, and host and port play no part
		// in what is checked.
		PushNotification.open("localhost", (short) 8080, 42);
		assertNotNull(logged("set jpush tag", "state = 0, alias =42"));
	}
}
