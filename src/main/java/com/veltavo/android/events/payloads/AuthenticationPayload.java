package com.veltavo.android.events.payloads;

import com.veltavo.android.events.payloads.base.DiscoveryPayload;
import com.veltavo.android.events.payloads.enums.EventType;

import com.google.gson.annotations.SerializedName;

/**
 * AuthenticationPayload is a singular class for recording user login events.
 *
 * This Payload should be used into conjunction with Analytics to record when the User Logged in, logged out or tried to login
 */
public class AuthenticationPayload extends DiscoveryPayload {

    /**
     * Only action is required. The Boolean fields are boxed, so null means "not set" and is
     * different from false.
     */
    public ActionType action;
    public String affiliateId;
    public Boolean firstTimeSSO;
    public String screenName;
    public String screenURI;
    public Boolean rememberMe;
    public Boolean socialSignOn;

    /**
     * AuthenticationPayload constructor to create an AuthenticationPayload object.
     */
    public AuthenticationPayload(ActionType actionType){
        // Every field except action stays null until its setter is called.
        this.action = actionType;
    }

    /**
     * Overriding our base payload so that we can know what type of room we deliver to
     *
     * @see DiscoveryPayload
     */
    @Override
    public EventType getType() {
        return EventType.AUTHENTICATION;
    }

    /**
     * Sets "action" on the AuthenticationPayload
     */
    public AuthenticationPayload setAction(ActionType type) {
        this.action = type;
        return this;
    }

    /**
     * Sets "affiliateId" on the AuthenticationPayload
     */
    public AuthenticationPayload setAffiliateId(String id) {
        this.affiliateId = id;
        return this;
    }

    /**
     * Sets "firstTimeSSO" on the AuthenticationPayload
     */
    public AuthenticationPayload setFirstTimeSSO(Boolean ss) {
        // Null is accepted and resets the flag to "not set".
        this.firstTimeSSO = ss;
        return this;
    }

    /**
     * Sets "rememberMe" on the AuthenticationPayload
     */
    public AuthenticationPayload setRememberMe(Boolean rm) {
        // Null is accepted and resets the flag to "not set".
        this.rememberMe = rm;
        return this;
    }

    /**
     * Sets "screenName" on the AuthenticationPayload
     */
    public AuthenticationPayload setScreenName(String sn) {
        this.screenName = sn;
        return this;
    }

    /**
     * Sets "screenURI" on the AuthenticationPayload
     */
    public AuthenticationPayload setScreenURI(String url) {
        this.screenURI = url;
        return this;
    }

    /**
     * Sets "socialSignOn" on the AuthenticationPayload
     */
    public AuthenticationPayload setSocialSignOn(Boolean so) {
        // Null is accepted and resets the flag to "not set".
        this.socialSignOn = so;
        return this;
    }

    /**
     * ActionType contains an enumeration of the "action" event types that can be sent
     * with an AuthenticationPayload object.
     * @see EventType
     * @see AuthenticationPayload
     */
    public enum ActionType {
        @SerializedName("login")
        LOGIN,
        @SerializedName("logout")
        LOGOUT,
        @SerializedName("affiliateSelect")
        AFFILIATE_SELECT,
        @SerializedName("affiliateDirect")
        AFFILIATE_DIRECT,
        @SerializedName("forcedLogout")
        FORCED_LOGOUT,
        @SerializedName("loginFailure")
        LOGIN_FAILURE,
        @SerializedName("forgotPassword")
        FORGOT_PASSWORD,
    }
}
