/*
 * Declares a public class with only a no-argument constructor and no fields.
 */
package com.adobe.marketing.mobile;

public class ACPMediaState {

	public ACPMediaState() {
		MobilePrivacyStatus mobilePrivacyStatus = MobilePrivacyStatus.UNKNOWN;
	}

}
