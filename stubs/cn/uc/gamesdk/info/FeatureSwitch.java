/* Stand-in for the UC game SDK, a sign-in service that no registry serves. */
package cn.uc.gamesdk.info;

public class FeatureSwitch {
	private final boolean switchAccount;
	private final boolean switchUser;

	public FeatureSwitch(boolean switchAccount, boolean switchUser) {
		this.switchAccount = switchAccount;
		this.switchUser = switchUser;
	}
}
