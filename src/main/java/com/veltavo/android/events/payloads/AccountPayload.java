package com.veltavo.android.events.payloads;

import com.veltavo.android.events.payloads.base.DiscoveryPayload;
import com.veltavo.android.events.payloads.enums.EventType;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * AccountPayload is a singular class for recording user actions taken with their account.
 *
 * This Payload should be used into conjunction with Analytics to record an update, registration, and deletion of User Account accounts
 */

public class AccountPayload extends DiscoveryPayload {

    /**
     * Action and category are set by the constructor. The optional fields below stay null until
     * their setters run.
     */
    public ActionType action;
    public CategoryType category;
    public String sonicId;
    public String screenName;
    public String screenURI;
    public String socialLink;
    public String profileId;
    public String profileName;
    /**
     * Settings are kept in insertion order. Keys are not checked, so the same key can appear more
     * than once.
     */
    public ArrayList<AccountSettings> accountSettings;

    /**
     * A single key/value pair. Neither value is checked, so null or empty strings are kept as
     * given.
     */
    public static class AccountSettings {

        public String key;
        public String value;

        public AccountSettings(String key, String value){
            this.key = key;
            this.value = value;
        }
    }

    /**
     * AccountPayload constructor, which sets all "required" attributes in the contract
     *
     * @param actionType: The defined action being taken by the user
     * @param categoryType: Level of account update taking place
     * @param sonicId: The sonic id of the account
     * @param screenName: The current screen that the user submitted account actions on
     * @param screenURI: The URI of the current screen of the user
     */

    public AccountPayload(ActionType actionType, CategoryType categoryType, String sonicId, String screenName, String screenURI){
        this.action = actionType;
        this.category = categoryType;
        this.sonicId = sonicId;
        this.screenName = screenName;
        this.screenURI = screenURI;
        // Starting with an empty list means addAccountSettings can be called at once without a
        // null check.
        this.accountSettings = new ArrayList<>();
    }

    /**
     * Add Account Settings
     * @param accountSettings the setting to add
     * @return {AccountPayload}
     */
    public AccountPayload addAccountSettings(AccountSettings accountSettings){
        // The setting is appended even when its key is already in the list. The payload is
        // returned so calls can be chained.
        this.accountSettings.add(accountSettings);
        return this;
    }

    /**
     * Overriding our base payload so that we can know what type of room we deliver to
     *
     * @see DiscoveryPayload
     */
    @Override
    public EventType getType() {
        return EventType.ACCOUNT;
    }

    /**
     * Sets "action" on the AccountPayload
     */
    public AccountPayload setAction(ActionType type) {
        this.action = type;
        return this;
    }

    /**
     * Sets "category" on the AccountPayload
     */
    @Deprecated
    public void setCategory(CategoryType category){
        // This older setter returns void, so it cannot be chained. setCategoryType writes the same
        // field and returns the payload.
        this.category = category;
    }

    /**
     * Sets "category" on the AccountPayload
     */
    public AccountPayload setCategoryType(CategoryType category) {
        this.category = category;
        return this;
    }

    /**
     * Sets "profileId" on the AccountPayload
     */
    public AccountPayload setProfileId(String profileId){
        this.profileId = profileId;
        return this;
    }

    /**
     * Sets "profileName" on the AccountPayload
     */
    public AccountPayload setProfileName(String profileName) {
        this.profileName = profileName;
        return this;
    }

    /**
     * Sets "screenName" on the AccountPayload
     */
    public AccountPayload setScreenName(String screenName) {
        this.screenName = screenName;
        return this;
    }

    /**
     * Sets "screenURI" on the AccountPayload
     */
    public AccountPayload setScreenURI(String screenURI) {
        this.screenURI = screenURI;
        return this;
    }

    /**
     * Sets "socialLink" on the AccountPayload
     */
    public AccountPayload setSocialLink(String socialLink) {
        this.socialLink = socialLink;
        return this;
    }

    /**
     * Sets "sonicId" on the AccountPayload
     */
    public AccountPayload setSonicId(String sonicId) {
        this.sonicId = sonicId;
        return this;
    }

    public enum ActionType{

        @SerializedName("update")
        UPDATE,
        @SerializedName("register")
        REGISTER,
        @SerializedName("delete")
        DELETE,
        @SerializedName("set")
        SET,
        @SerializedName("create")
        CREATE,
    }

    /**
     * "category" describes the type of category we are targeting and saves it for the action sent
     */
    public enum CategoryType {
        @SerializedName("account")
        ACCOUNT,
        @SerializedName("profile")
        PROFILE,
        @SerializedName("email")
        EMAIL,
        @SerializedName("password")
        PASSWORD
    }
}
