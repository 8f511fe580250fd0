/*
 * Names the buttons and controls whose actions get reported, each mapped to the label string it
 * carries. Labels are lowercase and mostly follow the entry name, with hyphens between words.
 */
package app.analytics.events

enum class ButtonAction(val label: String) {
    AD("ad"),
    AFFILIATE("affiliate"),
    BACKBUTTON("back-button"),
    CANCEL("cancel"),
    CHANNEL("channel"),
    CAST("cast"),
    CLOSEDCAPTION("closed-caption"),
    CONTINUE("continue"),
    ENDCARD("end-card"),
    EPISODEDETAILS("episode-details"),
    ERROR("error"),
    EXIT("exit"),
    FILTER("filter"),
    INFOBUTTON("infobutton"),
    FAVBUTTON("favbutton"),
    HEROBUTTON("herobutton"),
    NAVIGATION("navigation"),
    /**
     * The label is the generic word button, not a form of the entry name.
     */
    LINKPROVIDER("button"),
    LESS("less"),
    MORE("more"),
    LOADMORE("loadmore"),
    /**
     * Unlike every other label, this one starts with a capital letter.
     */
    TLCLOGO("Tlclogo"),
    SEARCHCLOSE("search-close"),
    MYLIST("mylist"),
    NEXTEPISODE("next-episode"),
    PAUSE("pause"),
    PLAY("play"),
    PLAYBUTTON("playbutton"),
    FORWARD("forward"),
    FULLSCREEN("fullscreen"),
    PROVIDERNOTLISTED("provider-not-listed"),
    PUSHNOTIFICATIONS("push-notifications"),
    RESTART("restart"),
    REWIND("rewind"),
    SCRUB("scrub"),
    SEARCH("search"),
    SEASONDROPDOWN("season-dropdown"),
    SEASONPICKER("season-picker"),
    SELECTAUDIO("select-audio"),
    SELECTNETWORK("select-network"),
    SELECTSHOW("select-show"),
    SHOWS("shows"),
    SIGNUP("sign-up"),
    SKIPBACK("skip-back"),
    SKIPFWD("skip-fwd"),
    SORT("sort"),
    SORTALPHABETICAL("sort-alphabetical"),
    SORTFULLEPISODES("sort-full-episodes"),
    SORTMOSTRECENT("sort-most-recent"),
    STREAMOVERCELLULAR("stream-over-cellular"),
    SUBMITEMAIL("submit-email"),
    SUBMITPASSWORD("submit-password"),
    SUBMITSHOWS("submit-shows"),
    SUGGESTEDKEYWORD("suggested-keyword"),
    UPDATE("update"),
    WATCHBUTTON("watchbutton"),
    CHANNELPICKER("channel-picker"),
    CLOSE("close"),
    LEARNMORE("learn-more"),
    /**
     * Entry for when no button applies; its label is the empty string.
     */
    NONE("")
}
