package com.veltavo.android.events.payloads.base;

/**
 * Data for any discovery interaction
 */
public abstract class BrowseInteractionBase extends DiscoveryPayload {

    /**
     * Unique identifier of a container
     * For a Screen this the same as payload.data.siteBuilderId
     * For a Collection this the site-builder rail Id
     * Content Id when the interaction is Media Detail Screen
     */
    public String contentId;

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
     * Identifies the screen content using the Site Builder system
     * For collection-level rail-interactions the rail site-builder Id is needed as well
     */
    public String siteBuilderId;

    /**
     * Leaves every field null.
     */
    @Deprecated
    public BrowseInteractionBase() {
    }

    /**
     * contentId and siteBuilderId stay null here. Set them through the setters when needed.
     */
    public BrowseInteractionBase(String screenName,
                                 String screenURI) {
        this.screenName = screenName;
        this.screenURI = screenURI;
    }

    /**
     * Constructor with siteBuilderId
     */
    @Deprecated
    public BrowseInteractionBase(String screenName,
                                 String screenURI,
                                 String siteBuilderId) {
        // Same effect as the two-argument constructor followed by setSiteBuilderId.
        this.screenName = screenName;
        this.screenURI = screenURI;
        this.siteBuilderId = siteBuilderId;
    }

    /**
     * Unique identifier of a container
     * For a Screen this the same as payload.data.siteBuilderId
     * For a Collection this the site-builder rail Id
     * Content Id when the interaction is Media Detail Screen
     */
    public BrowseInteractionBase setContentId(String contentId) {
        // These setters return BrowseInteractionBase, so reaching subclass setters later in a
        // chain needs a cast.
        this.contentId = contentId;
        return this;
    }

    /**
     * text displayed on screen
     */
    public BrowseInteractionBase setScreenName(String screenName) {
        this.screenName = screenName;
        return this;
    }

    /**
     * URI e.g., discovery://settings
     * Device OS-entity being referenced
     */
    public BrowseInteractionBase setScreenURI(String screenURI) {
        this.screenURI = screenURI;
        return this;
    }

    /**
     * Identifies the screen content using the Site Builder system
     * For collection-level rail-interactions the rail site-builder Id is needed as well
     */
    public BrowseInteractionBase setSiteBuilderId(String siteBuilderId) {
        this.siteBuilderId = siteBuilderId;
        return this;
    }
}
