/* Stand-in for the cocos2d-x plugin framework's PluginWrapper: it keeps a main-thread Handler and
 * the game's GL view, and runs plugin work on the main thread. */
package org.cocos2dx.plugin;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

public class PluginWrapper {
	private static Handler sMainThreadHandler = null;
	private static GLSurfaceView sGLSurfaceView = null;

	public static void init(Context context) {
		sMainThreadHandler = new Handler(Looper.getMainLooper());
	}

	public static void setGLSurfaceView(GLSurfaceView view) {
		sGLSurfaceView = view;
	}

	public static void runOnMainThread(Runnable r) {
		sMainThreadHandler.post(r);
	}
}
