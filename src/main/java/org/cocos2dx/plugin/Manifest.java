/*
 * Holds the JPush message permission string as a constant for this package.
 */
package org.cocos2dx.plugin;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.alrara.basketball.uc.permission.JPUSH_MESSAGE";
    }
}
