/* Stand-in for the cocos2d-x engine's renderer: only the flag that pauses drawing, 1 while a login
 * UI is up. */
package org.cocos2dx.lib;

public class Cocos2dxRenderer {
	public static int isPause = 0;
}
