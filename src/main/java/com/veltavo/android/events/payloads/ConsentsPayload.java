/*
 * Carries a batch of consent choices as a payload whose event type is always CONSENTS. Its action
 * is fixed at construction, and SET is the only value the enum offers.
 */
package com.veltavo.android.events.payloads;

import com.veltavo.android.events.payloads.base.DiscoveryPayload;
import com.veltavo.android.events.payloads.enums.EventType;
import com.veltavo.android.events.payloads.interfaces.IConsent;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ConsentsPayload extends DiscoveryPayload implements Serializable {

    public final ActionType action;

    public final List<IConsent> consentDetails;


    public ConsentsPayload(ActionType action, List<IConsent> consentDetails) {
        this.action = action;

        // Keeps the caller's list reference rather than a copy, so later additions or removals by
        // the caller show up in this payload.
        this.consentDetails = consentDetails;

    }


    public List<IConsent> getConsentDetails() {
        return consentDetails ;
    }


    public enum ActionType {
        @SerializedName("set") SET
    }


    @Override
    public EventType getType() {
        // Fixed no matter what the action or the list contains.
        return EventType.CONSENTS;
    }

}
