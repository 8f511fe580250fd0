/*
 * An interaction payload for an impression, adding an optional network to the fields it passes to
 * InteractionBasePayload.
 */
package com.veltavo.android.events.payloads;

import com.veltavo.android.events.payloads.base.InteractionBasePayload;

public class InteractionImpressionPayload extends InteractionBasePayload {

    public String network;


    public InteractionImpressionPayload(String screenName, String screenURI, String interactionName, int position) {
        super(screenName, screenURI, interactionName, position);

        // Assigned after the base constructor so the action ends up as IMPRESSION.
        action = ActionType.IMPRESSION;
    }


    /**
     * Returns void, so it cannot be chained.
     */
    public void setNetwork(String network) {
        this.network = network;
    }

}
