/*
 * Holds the JPush message permission name as a constant for this package.
 */
package com.alrara.basketball.uc;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.alrara.basketball.uc.permission.JPUSH_MESSAGE";
    }
}
