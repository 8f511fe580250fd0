package com.veltavo.android.events.payloads.base;

import com.veltavo.android.events.payloads.enums.EventType;

import com.google.gson.annotations.SerializedName;

/**
 * Data for any discovery user interaction
 */
public abstract class UserProfilePayloadBase extends DiscoveryPayload {
    /**
     * profile category types
     */
    public enum CategoryType {
        /**
         * Each subclass constructor fixes category to one of these. The quoted strings are the
         * wire values.
         */
        @SerializedName("myList") MY_LIST,
        @SerializedName("profile") PROFILE,
        @SerializedName("interests") INTERESTS
    }

    /**
     * 'type' query.action
     * User profile action types
     *
     * Additional values: on, off, update, select
     */
    public enum ActionType {
        /**
         * Subclasses take the action from their callers, and only these four values exist.
         */
        @SerializedName("on") ON,
        @SerializedName("off") OFF,
        @SerializedName("update") UPDATE,
        @SerializedName("select") SELECT
    }

    /**
     * 'action' query.action
     */
    public ActionType action;

    /**
     * 'category' query.category
     * Profile category
     * <p>
     * Additional values: profile, interests
     */
    public CategoryType category;

    /**
     * text displayed on screen
     */
    public String screenName;

    /**
     * URI e.g., discovery://settings
     * Device OS-entity being referenced
     */
    public String screenURI;

    /**
     * Every user profile subclass reports USER_PROFILE and is told apart by category.
     */
    @Override
    public EventType getType() {
        return EventType.USER_PROFILE;
    }

    /**
     * text displayed on screen
     */
    public UserProfilePayloadBase setScreenName(String screenName) {
        // No constructor sets screenName or screenURI, so they stay null until these setters run.
        this.screenName = screenName;
        return this;
    }

    /**
     * URI e.g., discovery://settings
     * Device OS-entity being referenced
     */
    public UserProfilePayloadBase setScreenURI(String screenURI) {
        this.screenURI = screenURI;
        return this;
    }
}
