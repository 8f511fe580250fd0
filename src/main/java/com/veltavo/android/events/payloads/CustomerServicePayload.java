package com.veltavo.android.events.payloads;

import com.veltavo.android.events.payloads.base.DiscoveryPayload;
import com.veltavo.android.events.payloads.enums.EventType;

import f.j.d.b0.b;

/**
 * screenName and screenURI have chained setters. action has none, so it stays as passed unless the
 * public field is assigned.
 */
public class CustomerServicePayload extends DiscoveryPayload {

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


    public CustomerServicePayload setScreenName(String screenName) {
        this.screenName = screenName;
        return this;
    }


    public CustomerServicePayload setScreenURI(String screenURI) {
        this.screenURI = screenURI;
        return this;
    }


    public enum ActionType {
        /**
         * Each constant has a camel-case string that does not match its upper-case name.
         */
        @b("chatStart") CHAT_START, @b("emailSend") EMAIL_SEND, @b("phoneCall") PHONE_CALL
    }


}
