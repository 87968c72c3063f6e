/* Stand-in for the JPush push client (not served by any registry). It reaches no push server: it
 * logs each call and keeps the alias and tags that it is given. */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;

public class JPushInterface {
	private static final String TAG = "JPush";
	private static String sAlias = null;
	private static Set<String> sTags = null;

	public static void setDebugMode(boolean debug) {
		Log.d(TAG, "setDebugMode " + debug);
	}

	public static void init(Context context) {
		Log.d(TAG, "init " + context.getPackageName());
	}

	public static void onResume(Context context) {
		Log.d(TAG, "onResume");
	}

	public static void onPause(Context context) {
		Log.d(TAG, "onPause");
	}

	public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
		sAlias = alias;
		sTags = tags;
		Log.d(TAG, "setAliasAndTags " + alias + " " + tags);
		callback.gotResult(0, alias, tags);
	}
}
