/*
 * Screen and container names for analytics, each paired with a lowercase, hyphenated slug in path
 * that ends up in tracking payloads such as the location container.
 */
package app.analytics.events

enum class ScreenType(val path: String) {
    ABOUT("about"),
    ABOUTNIELSONMEASUREMENT("about-nielson-measurement"),
    ACCOUNT("account"),
    ACTIVATION("activation"),
    AFFILIATES("affiliates"),
    AUTHENTICATION("authentication"),
    COLLECTION("collection"),
    CONTACTUS("contact-us"),
    CONTENTGRID("content-grid"),
    CONTINUEWATCHING("continue-watching"),
    EPISODELIST("episode-list"),
    HELPFAQ("help-faq"),
    HERO("hero"),
    HEROCAROUSEL("hero-carousel"),
    HOME("home"),
    INTERESTPICKER("interest-picker"),
    LINKPROVIDER("link-provider"),
    LINKMENU("link-menu"),
    MYLIST("my-list"),
    MYSHOWS("my-shows"),
    /**
     * The slug differs from the constant name: MYVIDEOS is sent as "my-episodes".
     */
    MYVIDEOS("my-episodes"),
    NAVIGATION("navigation"),
    BACKBUTTON("back-button"),
    NETWORKS("networks"),
    ONLASTNIGHT("on-last-night"),
    OURFAVORITES("our-favorites"),
    PLAYER("player"),
    PRIVACYPOLICY("privacy-policy"),
    RECOMMENDEDFORYOU("recommended-for-you"),
    REGISTRATION("registration"),
    SCHEDULE("schedule"),
    SEARCH("search"),
    SETTINGS("settings"),
    SHOW("show"),
    VIDEO("video"),
    VIDEOPLAYER("videoplayer"),
    SHOWHERO("showhero"),
    SHOWS("shows"),
    SHOWSCONTENTGRID("showscontent-grid"),
    TABBEDCONTENT("tabbed-content"),
    TERMSCONDITIONS("terms-conditions"),
    VIDEOS("videos"),
    WATCHLIVE("watch-live"),
    NONE("none");

    /**
     * The same slug as [path], read where the type names a container in a tracking payload.
     */
    val id: String
        get() = path
}
