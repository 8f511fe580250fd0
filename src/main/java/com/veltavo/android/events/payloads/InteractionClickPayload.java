/*
 * An interaction payload for a click, adding an optional clicked element and search term to the
 * screen, name and position it passes to InteractionBasePayload.
 */
package com.veltavo.android.events.payloads;

import com.veltavo.android.events.payloads.base.InteractionBasePayload;

public class InteractionClickPayload extends InteractionBasePayload {

    public String element;

    public String searchTerm;


    public InteractionClickPayload(String screenName, String screenURI, String interactionName, int position) {
        super(screenName, screenURI, interactionName, position);

        // Set after super(...) so the inherited action holds CLICK once construction ends.
        action = ActionType.CLICK;
    }


    public InteractionClickPayload setElement(String element) {
        this.element = element;
        return this;
    }


    public InteractionClickPayload setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
        return this;
    }
}
