/*
 * Calls the UC sign-in plugin that the running game set up, and reads back each result it hands to
 * UserWrapper, which logs them as onActionResult followed by the code and the message. Login
 * results are posted to the main looper, so tests call idle() before reading them. The plugin is
 * one shared instance that outlives each test, so most tests log out first to start from a known
 * state.
 */
package com.alrara.basketball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxRenderer;
import org.cocos2dx.plugin.UserUC;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class UserUCTest extends RunningGame {
	private UserUC uc;

	@Before
	public void findPlugin() {
		uc = UserUC.getInstance();
	}

	/**
	 * Strips the 15-character prefix "onActionResult ", which leaves the code, a space and the
	 * message, as in "0 login ok".
	 */
	private static List<String> reported() {
		List<String> results = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UserWrapper")) {
			results.add(item.msg.substring("onActionResult ".length()));
		}
		return results;
	}

	private void loggedOutLogin() {
		uc.logout();
		uc.login();
		idle();
	}

	@Test
	public void loginReportsSuccessWithSessionAndResumesRendering() {
		uc.logout();
		uc.login();
		// While the login is pending, rendering is paused with isPause at 1, and once idle()
		// delivers the result it is back to 0.
		assertEquals(1, Cocos2dxRenderer.isPause);
		idle();
		assertEquals(0, Cocos2dxRenderer.isPause);
		assertTrue(uc.isLogined());
		assertNotNull(uc.getSessionID());
		// A second login while signed in is answered at once with code 0 and a different message.
		uc.login();
		assertEquals(List.of("0 login ok", "0 Already logined!"), reported());
	}

	@Test
	public void configDeveloperInfoOfflineReportsFailureThenLogsIn() {
		ConnectivityManager cm = game.get().getSystemService(ConnectivityManager.class);
		// With no active network, configDeveloperInfo first reports code 1, yet a login still
		// follows and succeeds.
		shadowOf(cm).setActiveNetworkInfo(null);
		uc.logout();
		uc.configDeveloperInfo(new Hashtable<String, String>());
		idle();
		assertEquals(List.of("1 网络不可用", "0 login ok"), reported());
	}

	@Test
	public void logoutEndsTheSession() {
		loggedOutLogin();
		uc.logout();
		assertFalse(uc.isLogined());
		assertNull(uc.getSessionID());
	}

	@Test
	public void userCenterNeedsALogin() {
		uc.logout();
		uc.enterUserCenter();
		assertNotNull(logged("enterUserCenter", "没有登录"));
		loggedOutLogin();
		uc.enterUserCenter();
		assertNotNull(logged("enterUserCenter", "正常关闭"));
	}

	@Test
	public void exitReportsDone() {
		uc.exit();
		idle();
		// The SDK answers exitSDK with -702, and the plugin reports that to UserWrapper as code 3.
		assertEquals(List.of("3 退出SDK成功！"), reported());
	}

	@Test
	public void extendDataSubmitsTheGivenRoleFieldsAsJson() throws Exception {
		Hashtable<String, String> role = new Hashtable<>();
		role.put("roleId", "7");
		role.put("roleName", "Center");
		role.put("roleLevel", "3");
		role.put("zoneId", "1");
		uc.setExtendData(role);
		String prefix = "submitExtendData loginGameRole ";
		// The JSON is read back from the SDK's log line after the prefix.
		JSONObject json = new JSONObject(logged("UCGameSDK", prefix).substring(prefix.length()));
		assertEquals("Center", json.getString("roleName"));
		// Four fields were given and exactly four come out, so missing ones such as zoneName are
		// not filled in.
		assertEquals(4, json.length());
		assertFalse(json.has("zoneName"));
	}
}
