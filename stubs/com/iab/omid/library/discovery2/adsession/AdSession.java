// Stand-in for the IAB OM SDK partner build (com.iab.omid.library.discovery2), which no package registry serves.
package com.iab.omid.library.discovery2.adsession;

import android.view.View;
import com.iab.omid.library.discovery2.Omid;

/**
 * A measured ad session; the SDK's one kind of session is {@link a}.
 */
public abstract class AdSession {

    public static AdSession createAdSession(AdSessionConfiguration adSessionConfiguration,
            AdSessionContext adSessionContext) {
        if (!Omid.isActive()) {
            throw new IllegalStateException("Method called before OM SDK activation");
        }
        if (adSessionConfiguration == null) {
            throw new IllegalArgumentException("AdSessionConfiguration is null");
        }
        if (adSessionContext == null) {
            throw new IllegalArgumentException("AdSessionContext is null");
        }
        return new a(adSessionConfiguration, adSessionContext);
    }

    public abstract void start();

    public abstract void finish();

    public abstract void registerAdView(View adView);

    public abstract void addFriendlyObstruction(View friendlyObstruction,
            FriendlyObstructionPurpose purpose, String detailedReason);

    public abstract void removeAllFriendlyObstructions();
}
