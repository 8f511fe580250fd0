// Stand-in for the IAB OM SDK partner build (com.iab.omid.library.discovery2), which no package registry serves.
package com.iab.omid.library.discovery2.adsession;

import java.net.URL;

/**
 * One vendor's verification script and the parameters handed to it.
 */
public final class VerificationScriptResource {

    /**
     * Never read in this stub; the OM SDK class exposes them through getVendorKey, getResourceUrl
     * and getVerificationParameters.
     */
    private final String vendorKey;
    private final URL resourceUrl;
    private final String verificationParameters;

    private VerificationScriptResource(String vendorKey, URL resourceUrl, String verificationParameters) {
        this.vendorKey = vendorKey;
        this.resourceUrl = resourceUrl;
        this.verificationParameters = verificationParameters;
    }

    public static VerificationScriptResource createVerificationScriptResourceWithParameters(
            String vendorKey, URL resourceUrl, String verificationParameters) {
        if (vendorKey == null || vendorKey.isEmpty()) {
            throw new IllegalArgumentException("VendorKey is null or empty");
        }
        if (resourceUrl == null) {
            throw new IllegalArgumentException("ResourceURL is null");
        }
        if (verificationParameters == null || verificationParameters.isEmpty()) {
            throw new IllegalArgumentException("VerificationParameters is null or empty");
        }
        return new VerificationScriptResource(vendorKey, resourceUrl, verificationParameters);
    }
}
