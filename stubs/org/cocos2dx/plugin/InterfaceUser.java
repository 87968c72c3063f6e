/* Stand-in for the cocos2d-x plugin framework's user (sign-in) plugin interface: the methods that
 * UserUC overrides. */
package org.cocos2dx.plugin;

import java.util.Hashtable;

public interface InterfaceUser {
	void configDeveloperInfo(Hashtable<String, String> cpInfo);
	void login();
	void logout();
	boolean isLogined();
	boolean checkUpdate();
	String getSessionID();
	void enterUserCenter();
	String getUIN();
	void pause();
	void exit();
	void setExtendData(Hashtable<String, String> userData);
	void setDebugMode(boolean debug);
	String getSDKVersion();
	String getPluginVersion();
}
