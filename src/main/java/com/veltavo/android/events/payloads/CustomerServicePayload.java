/*
 * Reports a customer-service contact, such as starting a chat, sending an email or making a phone
 * call, together with the screen it came from. The event type is always CUSTOMER_SERVICE.
 */
package com.veltavo.android.events.payloads;

import com.veltavo.android.events.payloads.base.DiscoveryPayload;
import com.veltavo.android.events.payloads.enums.EventType;

import com.google.gson.annotations.SerializedName;

public class CustomerServicePayload extends DiscoveryPayload {

    /**
     * There is no setter for action, so after construction only the public field can change it.
     */
    public ActionType action;

    public String screenName;

    public String screenURI;


    public CustomerServicePayload(ActionType action, String screenName, String screenURI) {
        this.action = action;

        this.screenName = screenName;

        this.screenURI = screenURI;

    }


    @Override
    public EventType getType() {
        return EventType.CUSTOMER_SERVICE;
    }


    /**
     * Both screen setters return this, so they can be chained after the constructor.
     */
    public CustomerServicePayload setScreenName(String screenName) {
        this.screenName = screenName;
        return this;
    }


    public CustomerServicePayload setScreenURI(String screenURI) {
        this.screenURI = screenURI;
        return this;
    }


    public enum ActionType {
        @SerializedName("chatStart") CHAT_START, @SerializedName("emailSend") EMAIL_SEND, @SerializedName("phoneCall") PHONE_CALL
    }


}
