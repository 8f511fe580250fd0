package com.veltavo.android.events.payloads;

import com.veltavo.android.events.payloads.base.DiscoveryPayload;
import com.veltavo.android.events.payloads.enums.EventType;
import com.veltavo.android.events.payloads.errors.BelowMinimumValueError;
import com.veltavo.android.events.payloads.errors.NegativeValueError;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Data for a discovery search interaction
 */
public class SearchPayload extends DiscoveryPayload {

    /**
     * 'type' query.searchMethod
     * How search was initiated
     */
    public enum SearchMethodType {
        @SerializedName("manual") MANUAL,
        @SerializedName("typeAhead") TYPE_AHEAD,
        @SerializedName("voiceSearch") VOICE_SEARCH,
        @SerializedName("contextSearch") CONTEXT_SEARCH,
        @SerializedName("canned") CANNED
    }

    /**
     * 'type' query.action
     * The resulting method type
     */
    public enum ActionType {
        /**
         * Wire values for query.action. MVPD_SEARCH is the action that responseCode is documented
         * to accompany.
         */
        @SerializedName("search") SEARCH,
        @SerializedName("filterUpdate") FILTER_UPDATE,
        @SerializedName("searchAbandoned") SEARCH_ABANDONED,
        @SerializedName("mvpdSearch") MVPD_SEARCH
    }

    /**
     * 'action' query.action
     * The resulting method type
     */
    public ActionType action;

    /**
     * 'type' query.searchMethod
     * How search was initiated
     */
    public SearchMethodType searchMethod;

    /**
     * Text used to search within
     */
    public String searchTerm;

    /**
     * Number of total results returned by the search (within an initial set), aka result pool size
     */
    public int resultsCount;

    /**
     * Number of results pages
     */
    public int resultsPageNum;

    /**
     * Order or results
     *
     * Examples: title, title.desc, mostRecent, recommended, default
     */
    public String sortOrder = "default";

    /**
     * Response code when payload is used for mvpdSearch action
     */
    public int responseCode;

    /**
     * array of dictionary, used for advanced and canned search;
     */
    public ArrayList<FilterType> filterParams;

    /**
     * Details about filter param
     */
    public static class FilterType {
        /**
         * Name of filter param
         */
        public String filter;

        /**
         * Value of filter param
         */
        public String value;

        /**
         * Both values are stored as given, and null is accepted.
         */
        public FilterType(String filter, String value) {
            this.filter = filter;
            this.value = value;
        }
    }

    /**
     * 'object' array of dictionary
     */
    public ArrayList<SearchResult> resultsList;

    /**
     * Details about search result asset
     */
    public static class SearchResult {
        /**
         * These stay null until the chained setters set them. hidden is a primitive, so it reads
         * false unless set.
         */
        public String network;
        public String access;
        public boolean hidden;

        /**
         * The type of content
         */
        public String contentType;

        /**
         * Unique identifier of the content
         */
        public String contentId;

        /**
         * Only contentType and contentId are taken at construction. The other fields are set
         * through the chained setters below.
         */
        public SearchResult(String contentType, String contentId) {
            this.contentType = contentType;
            this.contentId = contentId;
        }

        /**
         * Network for the clicked network logo
         */
        public SearchResult setNetwork(String network) {
            this.network = network;
            return this;
        }

        /**
         * Access badge displayed with the result
         */
        public SearchResult setAccess(String access) {
            this.access = access;
            return this;
        }

        /**
         * True if result was not visible to viewer
         */
        public SearchResult setHidden(boolean hidden) {
            this.hidden = hidden;
            return this;
        }
    }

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
     * sortOrder is always overwritten here, so its "default" initializer never survives
     * construction. A null argument leaves the field null.
     */
    public SearchPayload(ActionType action, SearchMethodType searchMethod, String searchTerm,
                         int resultsCount, int resultsPageNum, String sortOrder,
                         String screenName, String screenURI) {
        this.action = action;
        this.searchMethod = searchMethod;
        this.searchTerm = searchTerm;
        this.sortOrder = sortOrder;
        this.screenName = screenName;
        this.screenURI = screenURI;
        // The two counts are validated last. A negative value throws NegativeValueError out of the
        // constructor, and zero is accepted. The constructor declares no throws clause, so these
        // errors are unchecked.
        setResultsCount(resultsCount);
        setResultsPageNum(resultsPageNum);
    }

    @Override
    public EventType getType() {
        return EventType.SEARCH;
    }

    /**
     * 'type' query.action
     * The resulting method type
     */
    public SearchPayload setAction(ActionType action) {
        this.action = action;
        return this;
    }

    /**
     * 'type' query.searchMethod
     * How search was initiated
     */
    public SearchPayload setSearchMethod(SearchMethodType searchMethod) {
        this.searchMethod = searchMethod;
        return this;
    }

    /**
     * Text used to search within
     */
    public SearchPayload setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
        return this;
    }

    /**
     * Number of total results returned by the search (within an initial set), aka result pool size
     */
    public void setResultsCount(int resultsCount) throws BelowMinimumValueError {
        // Only negatives are rejected, so zero is a valid count. This returns void, unlike most
        // setters here, so it cannot be chained.
        if (resultsCount < 0) {
            throw new NegativeValueError("resultsCount");
        }
        this.resultsCount = resultsCount;
    }

    /**
     * Number of results pages
     */
    public void setResultsPageNum(int resultsPageNum) throws BelowMinimumValueError {
        if (resultsPageNum < 0) {
            throw new NegativeValueError("resultsPageNum");
        }
        this.resultsPageNum = resultsPageNum;
    }

    /**
     * Order or results
     *
     * Examples: title, title.desc, mostRecent, recommended, default
     */
    public SearchPayload setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
        return this;
    }

    /**
     * Response code when payload is used for mvpdSearch action
     */
    public void setResponseCode(int responseCode) throws BelowMinimumValueError {
        // Zero is accepted, and only negatives throw.
        if (responseCode < 0) {
            throw new NegativeValueError("responseCode");
        }
        this.responseCode = responseCode;
    }

    /**
     * array of dictionary, used for advanced and canned search;
     */
    public void setFilterParams(ArrayList<FilterType> filterParams) {
        // The list reference is stored as given. This returns void, so it cannot be chained.
        this.filterParams = filterParams;
    }

    /**
     * 'object' array of dictionary
     */
    public SearchPayload setResultsList(ArrayList<SearchResult> resultsList) {
        this.resultsList = resultsList;
        return this;
    }

    @Deprecated
    public void addSearchResult(SearchResult searchResult) {
        // resultsList is null until setResultsList is called, so this throws NullPointerException
        // before then.
        this.resultsList.add(searchResult);
    }

    @Deprecated
    public void removeSearchResultAt(Integer location) {
        this.resultsList.remove(location.intValue());
    }

    @Deprecated
    public void addFilterParam(FilterType filterType) {
        // filterParams is null until setFilterParams is called, so it must be set before this is
        // used.
        this.filterParams.add(filterType);
    }

    /**
     * text displayed on screen
     */
    public SearchPayload setScreenName(String screenName) {
        this.screenName = screenName;
        return this;
    }

    /**
     * URI e.g., discovery://settings
     * Device OS-entity being referenced
     */
    public SearchPayload setScreenURI(String screenURI) {
        this.screenURI = screenURI;
        return this;
    }
}
