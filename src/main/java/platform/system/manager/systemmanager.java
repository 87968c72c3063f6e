/*
 * Answers whether this app's own process is running at foreground importance: isAppOnForeground
 * takes the static context that the engine activity keeps, asks ActivityManager for the running
 * processes and looks for one that is named after the package and is in front.
 */
package platform.system.manager;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Tells the native core whether the game is in front.
 */
public class systemmanager {
	private static boolean sForeground = true;

	public static void setForeground(boolean foreground) {
		sForeground = foreground;
	}

	/**
	 * True when this app's process runs at foreground importance.
	 */
	public static boolean isAppOnForeground() {
		Context context = Cocos2dxActivity.getContext();
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		// getRunningAppProcesses can give null, and that counts as not in front.
		if (processes == null) {
			return false;
		}
		String packageName = context.getPackageName();
		// Both the package name and foreground importance must match: SlamdunkTest checks that
		// another app in front, or this package only cached, gives false.
		for (RunningAppProcessInfo process : processes) {
			if (process.processName.equals(packageName)
					&& process.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}
}
