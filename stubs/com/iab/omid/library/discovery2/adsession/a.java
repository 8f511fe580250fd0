// Stand-in for the IAB OM SDK partner build (com.iab.omid.library.discovery2), which no package registry serves.
package com.iab.omid.library.discovery2.adsession;

import com.iab.omid.library.discovery2.publisher.AdSessionStatePublisher;

/**
 * The SDK's ad session: {@code b_4} its configuration, {@code e_3} the publisher of its state
 * (which holds its media events), {@code f_4} started, {@code g_2} finished.
 */
public class a extends AdSession {

    public final AdSessionConfiguration b_4;
    public AdSessionStatePublisher e_3 = new AdSessionStatePublisher();
    public boolean f_4;
    public boolean g_2;

    public a(AdSessionConfiguration configuration) {
        this.b_4 = configuration;
    }
}
