// Stand-in for the IAB OM SDK partner build (com.iab.omid.library.discovery2), which no package registry serves.
package com.iab.omid.library.discovery2.adsession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What a native session measures with: the partner, the OM SDK script and the verification scripts.
 */
public final class AdSessionContext {

    /**
     * Stored but never readable here; the OM SDK class has getters such as getPartner and
     * getVerificationScriptResources.
     */
    private final Partner partner;
    private final String omidJsScriptContent;
    private final List<VerificationScriptResource> verificationScriptResources;
    private final String contentUrl;
    private final String customReferenceData;

    private AdSessionContext(Partner partner, String omidJsScriptContent,
            List<VerificationScriptResource> verificationScriptResources, String contentUrl,
            String customReferenceData) {
        this.partner = partner;
        this.omidJsScriptContent = omidJsScriptContent;
        this.verificationScriptResources =
                Collections.unmodifiableList(new ArrayList<>(verificationScriptResources));
        this.contentUrl = contentUrl;
        this.customReferenceData = customReferenceData;
    }

    public static AdSessionContext createNativeAdSessionContext(Partner partner,
            String omidJsScriptContent, List<VerificationScriptResource> verificationScriptResources,
            String contentUrl, String customReferenceData) {
        if (partner == null) {
            throw new IllegalArgumentException("Partner is null");
        }
        if (omidJsScriptContent == null) {
            throw new IllegalArgumentException("OM SDK JS script content is null");
        }
        if (verificationScriptResources == null) {
            throw new IllegalArgumentException("VerificationScriptResources is null");
        }
        // Unlike the OM SDK, no 256-character limit on customReferenceData is enforced here.
        return new AdSessionContext(partner, omidJsScriptContent, verificationScriptResources,
                contentUrl, customReferenceData);
    }
}
