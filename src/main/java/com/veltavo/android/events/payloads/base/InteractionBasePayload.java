package com.veltavo.android.events.payloads.base;

import com.veltavo.android.events.payloads.enums.AccessType;
import com.veltavo.android.events.payloads.enums.EventType;
import com.veltavo.android.events.payloads.errors.BelowMinimumValueError;
import com.veltavo.android.events.payloads.errors.NegativeValueError;

import com.google.gson.annotations.SerializedName;

/**
 * Data for any discovery interaction
 */
public class InteractionBasePayload extends BrowseInteractionBase {
    /**
     * 'type' query.action
     * The type of client action taken
     */
    public enum ActionType {
        /**
         * Wire values for query.action.
         */
        @SerializedName("impression") IMPRESSION,
        @SerializedName("click") CLICK
    }

    /**
     * 'type' query.railType
     */
    public enum RailType {
        /**
         * Wire values for query.railType.
         */
        @SerializedName("manualCarousel") MANUAL_CAROUSEL,
        @SerializedName("autoCarousel") AUTO_CAROUSEL,
        @SerializedName("staticHero") STATIC_HERO,
        @SerializedName("horizontalScroll") HORIZONTAL_SCROLL
    }

    /**
     * 'action' query.action
     * The type of client action taken
     */
    public ActionType action;

    /**
     * 'location' query.locationPosition
     * Place of item within the container
     */
    public int locationPosition;

    /**
     * Describes where the content is relative to other targets: top, bottom, left, center, right
     */
    public String location;

    /**
     * Value displayed on the user interface
     */
    public String targetText;

    /**
     * URI e.g., discovery://settings
     * Device OS-entity being referenced
     */
    public String targetURI;

    /**
     * The type of content
     */
    public String contentType;

    /**
     * Unique identifier of the entity
     */
    public String collectionId;

    /**
     * 'type' AccessType
     */
    public AccessType access;

    /**
     * 'type' query.railType
     */
    public RailType railType;

    /**
     * Boolean if personalized component on screen
     */
    public boolean personalized;

    /**
     * Fields not passed here stay null, and personalized starts as false. locationPosition holds
     * the validated argument.
     */
    public InteractionBasePayload(String screenName,
                                  String screenURI,
                                  String location,
                                  int locationPosition) {
        super(screenName, screenURI);
        this.location = location;
        // Set through the validating setter, so a negative position throws NegativeValueError from
        // the constructor. Zero is accepted.
        setLocationPosition(locationPosition);
    }

    /**
     * The class is not abstract, and this override lets it be used directly as an INTERACTION
     * event.
     */
    @Override
    public EventType getType() {
        return EventType.INTERACTION;
    }

    /**
     * EVENT
     * <p>
     * Value displayed on the user interface
     */
    public InteractionBasePayload setTargetText(String targetText) {
        this.targetText = targetText;
        return this;
    }

    /**
     * EVENT
     * <p>
     * URI e.g., discovery://settings
     * Device OS-entity being referenced
     */
    public InteractionBasePayload setTargetURI(String targetURI) {
        this.targetURI = targetURI;
        return this;
    }

    /**
     * EVENT
     * <p>
     * 'location' query.locationPosition
     * Place of item within the container
     */
    public InteractionBasePayload setLocationPosition(int locationPosition) throws BelowMinimumValueError {
        // Only negatives are rejected, so position 0 is valid.
        if (locationPosition < 0) {
            throw new NegativeValueError("locationPosition");
        }
        this.locationPosition = locationPosition;
        return this;
    }

    /**
     * EVENT
     * <p>
     * The type of content
     */
    public InteractionBasePayload setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    /**
     * EVENT
     * <p>
     * Describes where the content is relative to other targets
     */
    public InteractionBasePayload setLocation(String location) {
        this.location = location;
        return this;
    }

    /**
     * BROWSE
     * <p>
     * Unique identifier of the entity
     */
    public InteractionBasePayload setCollectionId(String collectionId) {
        this.collectionId = collectionId;
        return this;
    }

    /**
     * 'type' AccessType
     */
    public InteractionBasePayload setAccess(AccessType access) {
        this.access = access;
        return this;
    }

    /**
     * 'type' query.railType
     */
    public InteractionBasePayload setRailType(RailType railType) {
        this.railType = railType;
        return this;
    }

    /**
     * Boolean if personalized component on screen
     */
    public InteractionBasePayload setPersonalized(boolean personalized) {
        // A primitive, so the field is never null and reads false until this is called.
        this.personalized = personalized;
        return this;
    }
}
