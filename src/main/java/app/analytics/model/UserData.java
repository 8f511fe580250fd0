/*
 * Holds the user, analytics and marketing ids under the group name "user", recorded as "id", "aid"
 * and "mid" when copied from a source.
 */
package app.analytics.model;

public class UserData extends BaseParams{


    /**
     * Identifier for the user.
     */
    public String userId;

    /**
     * Analytics UUID.
     */
    public String analyticsId;

    /**
     * Marketing ID.
     */
    public String marketingId;

    public UserData(UserData creator) {
        super("user");
        if (creator != null) {
            setParam("id", this.userId = creator.userId, null);
            setParam("aid", this.analyticsId = creator.analyticsId, null);
            setParam("mid", this.marketingId = creator.marketingId, null);
        } else {
            this.userId = "";
            this.analyticsId = "";
            this.marketingId = "";
        }
    }
}
