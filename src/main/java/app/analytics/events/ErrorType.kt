/*
 * Error kinds whose label forms the second half of a reported error type, after the domain label
 * and a dash, such as player-playback.
 */
package app.analytics.events

enum class ErrorType(val label:String){
    APIERROR("apiError"),
    AUTHENTICATION("authentication"),
    AUTHORIZATION("authorization"),
    CONCURRENTSTREAMLIMIT("concurrentStreamLimit"),
    FORMSUBMISSION("formSubmission"),
    NAVIGATION("navigation"),
    NETWORKCONNECTION("networkConnection"),
    PLAYBACK("playback"),
    PLAYERCRASH("playerCrash"),
    PLAYERLAUNCH("playerLaunch"),
    PURCHASE("purchase"),
    REGISTRATION("registration"),
    SEARCHSERVICE("searchService"),
    SESSIONEXPIRATION("sessionExpiration")
}
