package app.analytics.events

/** Screen names together with the identifier string of each screen. */
enum class ScreenName(val route: String){
    /**
     * Entry names drop the hyphens of their routes; VIDEOPLAYER and LINKTVPROVIDER have
     * unhyphenated routes too, so a route cannot be derived from its name.
     */
    ABOUT("about"),
    ABOUTNIELSONMEASUREMENT("about-nielson-measurement"),
    ACCOUNT("account"),
    ACCOUNTMANAGEMENT("account-management"),
    ACCOUNTREGISTRATION("account-registration"),
    ACTIVATION("activation"),
    AUTHENTICATION("authentication"),
    CHANNEL("channel"),
    CONTACTUS("contact-us"),
    HELPFAQ("help-faq"),
    HOME("home"),
    INTERESTPICKER("interest-picker"),
    LIVE("live"),
    MYLIST("my-list"),
    NAVIGATION("navigation"),
    VIDEO("video"),
    VIDEOPLAYER("videoplayer"),
    PLAYLIST("playlist"),
    PREREGISTRATION("pre-registration"),
    PRIVACYPOLICY("privacy-policy"),
    REGISTRATION("registration"),
    SCHEDULE("schedule"),
    SEARCH("search"),
    SETTINGS("settings"),
    SHOW("show"),
    SHOWS("shows"),
    SPLASH("splash"),
    TERMSCONDITIONS("terms-conditions"),
    WATCHLIVE("watch-live"),
    WELCOME("welcome"),
    EXITMODAL("exit-modal"),
    SIGNINSUCCESS("sign-in-success"),
    APPINFO("app-info"),
    LINKTVPROVIDER("linktvprovider"),
    //please add the screen name and the route
    //with the above enum entity
    NONE("none")
}
