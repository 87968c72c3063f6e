/* Stand-in for the UC game SDK, a sign-in service that no registry serves. */
package cn.uc.gamesdk;

public enum UCOrientation { PORTRAIT }
