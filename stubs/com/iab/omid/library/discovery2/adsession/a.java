// Stand-in for the IAB OM SDK partner build (com.iab.omid.library.discovery2), which no package registry serves.
package com.iab.omid.library.discovery2.adsession;

import android.view.View;
import com.iab.omid.library.discovery2.publisher.AdSessionStatePublisher;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's ad session: {@code b_4} its configuration, {@code e_3} the publisher of its state
 * (which holds its ad and media events), {@code f_4} started, {@code g_2} finished.
 */
public class a extends AdSession {

    /**
     * Sessions started and not yet finished. One view is registered with at most one of them.
     */
    private static final List<a> activeSessions = new ArrayList<>();

    public final AdSessionConfiguration b_4;
    public AdSessionStatePublisher e_3 = new AdSessionStatePublisher();
    public boolean f_4;
    public boolean g_2;

    private final AdSessionContext adSessionContext;
    private WeakReference<View> adView = new WeakReference<>(null);
    private final List<FriendlyObstruction> friendlyObstructions = new ArrayList<>();

    public a(AdSessionConfiguration configuration, AdSessionContext adSessionContext) {
        this.b_4 = configuration;
        this.adSessionContext = adSessionContext;
    }

    @Override
    public void start() {
        if (f_4) {
            return;
        }
        f_4 = true;
        activeSessions.add(this);
    }

    /**
     * Releases the ad view and the obstructions. Later calls do nothing.
     */
    @Override
    public void finish() {
        if (g_2) {
            return;
        }
        adView.clear();
        removeAllFriendlyObstructions();
        g_2 = true;
        activeSessions.remove(this);
    }

    /**
     * A finished session, or one already bound to this view, is left as is. Otherwise any other
     * session bound to the same view releases it.
     */
    @Override
    public void registerAdView(View adView) {
        if (g_2) {
            return;
        }
        if (adView == null) {
            throw new IllegalArgumentException("AdView is null");
        }
        if (this.adView.get() == adView) {
            return;
        }
        this.adView = new WeakReference<>(adView);
        for (a other : activeSessions) {
            if (other != this && other.adView.get() == adView) {
                other.adView.clear();
            }
        }
    }

    /**
     * A view already added, compared by identity, is not added again.
     */
    @Override
    public void addFriendlyObstruction(View friendlyObstruction,
            FriendlyObstructionPurpose purpose, String detailedReason) {
        if (g_2) {
            return;
        }
        if (friendlyObstruction == null) {
            throw new IllegalArgumentException("FriendlyObstruction is null");
        }
        for (FriendlyObstruction added : friendlyObstructions) {
            if (added.view.get() == friendlyObstruction) {
                return;
            }
        }
        friendlyObstructions.add(new FriendlyObstruction(friendlyObstruction, purpose, detailedReason));
    }

    @Override
    public void removeAllFriendlyObstructions() {
        if (!g_2) {
            friendlyObstructions.clear();
        }
    }

    private static final class FriendlyObstruction {
        final WeakReference<View> view;
        final FriendlyObstructionPurpose purpose;
        final String detailedReason;

        FriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String detailedReason) {
            this.view = new WeakReference<>(view);
            this.purpose = purpose;
            this.detailedReason = detailedReason;
        }
    }
}
