/* Stand-in for the cocos2d-x plugin framework's UserWrapper. In the game it hands a plugin's result
 * to the native listener; here it logs the code and message. */
package org.cocos2dx.plugin;

import android.util.Log;

public class UserWrapper {
	public static void onActionResult(InterfaceUser obj, int ret, String msg) {
		Log.d("UserWrapper", "onActionResult " + ret + " " + msg);
	}
}
