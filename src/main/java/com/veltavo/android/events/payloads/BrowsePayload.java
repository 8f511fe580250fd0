package com.veltavo.android.events.payloads;

import com.veltavo.android.events.payloads.base.BrowseInteractionBase;
import com.veltavo.android.events.payloads.enums.EventType;
import com.veltavo.android.events.payloads.errors.BelowMinimumValueError;
import com.veltavo.android.events.payloads.errors.NegativeValueError;

import com.google.gson.annotations.SerializedName;

/**
 * BrowsePayload is a singular class for recording events for what a user sees on their device.
 *
 * This Payload should be used into conjunction with Analytics to report that an event has occurred with a User
 */
public class BrowsePayload extends BrowseInteractionBase {

    /**
     * The constructor sets action, the screen name and URI, and both timings. The referral and
     * other fields stay unset until their setters run.
     */
    public ActionType action;
    public String collectionId;
    public long contentLoadTime;
    public String contentType;
    public String referringElement;
    public String referringLinkText;
    /**
     * The position is boxed, so null means no position was given, which is different from 0.
     */
    public Integer referringLocationPosition;
    public String referringScreenLocation;
    public String referringScreenName;
    public String referringScreenURI;
    public String referringSearchTerm;
    public String referringSiteBuilderId;
    /**
     * Like contentLoadTime, this must be 0 or greater. The constructor enforces that through the
     * setter.
     */
    public long screenPaintTime;
    public String screenType;
    /**
     * This value is not checked for negatives, unlike the other timings.
     */
    public long skeletonShimmerTime;

    /**
     * BrowsePayload constructor, which sets all "required" attributes in the contract
     *
     * @param action: The defined action being taken by the user
     * @param contentLoadTime: the time the content takes to load on the user's screen
     * @param screenPaintTime: the time taken to paint the screen
     * @param screenName: The current screen that the user submitted action
     * @param screenURI: The URI of the current screen of the user
     */
    public BrowsePayload(ActionType action, String screenName, String screenURI, long contentLoadTime, long screenPaintTime){
        // The screen name and URI go to the base class. This class has no fields of its own for
        // them.
        super(screenName, screenURI);

        this.action = action;

        // Timings are validated through their setters so negative constructor arguments fail.
        // contentLoadTime is checked before screenPaintTime.
        try {
            this.setContentLoadTime(contentLoadTime);
            this.setScreenPaintTime(screenPaintTime);
        }
        catch (Error e){
            throw e;
        }
    }

    /**
     * Overriding our base payload so that we can know what type of room we deliver to
     *
     * @see DiscoveryPayload
     */
    @Override
    public EventType getType() {
        return EventType.BROWSE;
    }

    /**
     * Sets "collectionId" on the BrowsePayload
     */
    public BrowsePayload setCollectionId(String collectionId) {
        this.collectionId = collectionId;
        return this;
    }

    /**
     * Sets "contentLoadTime" on the BrowsePayload
     * @throws NegativeValueError if value is below 0
     */
    public BrowsePayload setContentLoadTime(long contentLoadTime) throws BelowMinimumValueError {
        // Zero is accepted. A negative time throws and the field keeps its previous value.
        if (contentLoadTime < 0){
            throw new NegativeValueError("contentLoadTime");
        }

        this.contentLoadTime = contentLoadTime;
        return this;
    }

    /**
     * Sets "contentType" on the BrowsePayload
     */
    public BrowsePayload setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    /**
     * Sets "referringElement" on the BrowsePayload
     */
    public BrowsePayload setReferringElement(String referringElement) {
        this.referringElement = referringElement;
        return this;
    }

    /**
     * Sets "referringLinkText" on the BrowsePayload
     */
    public BrowsePayload setReferringLinkText(String referringLinkText) {
        this.referringLinkText = referringLinkText;
        return this;
    }

    /**
     * Sets "referringLocationPosition" on the BrowsePayload
     */
    public BrowsePayload setReferringLocationPosition(Integer referringLocationPosition) {
        this.referringLocationPosition = referringLocationPosition;
        return this;
    }

    /**
     * Sets "referringScreenLocation" on the BrowsePayload
     */
    public BrowsePayload setReferringScreenLocation(String referringScreenLocation) {
        this.referringScreenLocation = referringScreenLocation;
        return this;
    }

    /**
     * Sets "referringScreenName" on the BrowsePayload
     */
    public BrowsePayload setReferringScreenName(String screenName) {
        this.referringScreenName = screenName;
        return this;
    }

    /**
     * Sets "referringScreenURI" on the BrowsePayload
     */
    public BrowsePayload setReferringScreenURI(String screenURI) {
        this.referringScreenURI = screenURI;
        return this;
    }

    /**
     * Sets "referringSearchTerm" on the BrowsePayload
     */
    public BrowsePayload setReferringSearchTerm(String referringSearchTerm) {
        this.referringSearchTerm = referringSearchTerm;
        return this;
    }

    /**
     * Sets "referringSiteBuilderId" on the BrowsePayload
     */
    public BrowsePayload setReferringSiteBuilderId(String referringSiteBuilderId) {
        this.referringSiteBuilderId = referringSiteBuilderId;
        return this;
    }

    /**
     * Sets "screenPaintTime" on the BrowsePayload
     * @throws NegativeValueError if value is below 0
     */
    public BrowsePayload setScreenPaintTime(long screenPaintTime) throws BelowMinimumValueError {
        if (screenPaintTime < 0){
            // This error message is a full sentence, while the other checks pass only the field
            // name.
            throw new NegativeValueError("screenPaintTime should not be below minimum value of 0");
        }

        this.screenPaintTime = screenPaintTime;
        return this;
    }

    /**
     * Sets "screenType" on the BrowsePayload
     */
    public BrowsePayload setScreenType(String screenType) {
        this.screenType = screenType;
        return this;
    }

    /**
     * Sets "skeletonShimmerTime" on the BrowsePayload
     */
    @Deprecated
    public BrowsePayload setSkeletonShimmerTime(long skeletonShimmerTime) {
        // This value is stored without a negative check.
        this.skeletonShimmerTime = skeletonShimmerTime;
        return this;
    }

    /**
     * ActionType contains an enumeration of the "action" event types that can be sent
     * with an BrowsePayload object.
     * @see EventType
     * @see BrowsePayload
     */
    public enum ActionType{
        @SerializedName("view")
        VIEW;
    }
}
