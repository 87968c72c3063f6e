/* Stand-in for the UC game SDK, a sign-in service that no registry serves. It reaches no UC server
 * and shows no UI: it keeps what it is told, gives a new session id on each login, and logs what it
 * does. */
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.uc.gamesdk.info.GameParamInfo;

import java.util.UUID;

import org.json.JSONObject;

public class UCGameSDK {
	private static final String TAG = "UCGameSDK";
	private static final UCGameSDK sInstance = new UCGameSDK();

	private UCOrientation orientation;
	private UCLoginFaceType loginFaceType;
	private UCCallbackListener<String> logoutListener;
	private boolean initialised = false;
	private boolean floatButtonCreated = false;
	private String sid = null;

	public static UCGameSDK defaultSDK() {
		return sInstance;
	}

	private static void checkListener(UCCallbackListener<?> listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException("listener is null");
		}
	}

	public void setOrientation(UCOrientation orientation) {
		this.orientation = orientation;
		Log.d(TAG, "setOrientation " + orientation);
	}

	public void setLoginUISwitch(UCLoginFaceType loginFaceType) {
		this.loginFaceType = loginFaceType;
		Log.d(TAG, "setLoginUISwitch " + loginFaceType);
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		checkListener(listener);
		logoutListener = listener;
	}

	public void initSDK(Context context, UCLogLevel logLevel, boolean debugMode, GameParamInfo gpi,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		checkListener(listener);
		initialised = true;
		Log.d(TAG, "initSDK " + gpi + " logLevel=" + logLevel + " debug=" + debugMode);
		listener.callback(0, "init ok");
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		checkListener(listener);
		if (!initialised) {
			throw new UCFloatButtonCreateException("SDK not initialised");
		}
		floatButtonCreated = true;
		Log.d(TAG, "createFloatButton");
		listener.callback(0, "float button created");
	}

	public void showFloatButton(Activity activity, double x, double y, boolean visible) throws UCFloatButtonCreateException {
		if (!floatButtonCreated) {
			throw new UCFloatButtonCreateException("float button not created");
		}
		Log.d(TAG, "showFloatButton at " + x + ", " + y + " visible=" + visible);
	}

	public void login(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		checkListener(listener);
		if (!initialised) {
			listener.callback(-10, "SDK not initialised");
			return;
		}
		sid = UUID.randomUUID().toString();
		Log.d(TAG, "login sid=" + sid);
		listener.callback(0, "login ok");
	}

	public String getSid() {
		return sid;
	}

	public void logout() throws UCCallbackListenerNullException {
		checkListener(logoutListener);
		sid = null;
		Log.d(TAG, "logout");
	}

	public void enterUserCenter(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		checkListener(listener);
		if (!initialised) {
			listener.callback(-10, "SDK not initialised");
		} else if (sid == null) {
			listener.callback(-11, "not logged in");
		} else {
			Log.d(TAG, "enterUserCenter");
			listener.callback(0, "user center closed");
		}
	}

	public void exitSDK(Activity activity, UCCallbackListener<String> listener) {
		Log.d(TAG, "exitSDK");
		listener.callback(-702, "exit confirmed");
	}

	public void submitExtendData(String type, JSONObject data) {
		Log.d(TAG, "submitExtendData " + type + " " + data);
	}
}
