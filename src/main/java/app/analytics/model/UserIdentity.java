/*
 * Holds a user id and a puuid under the group name "cuser", recorded under the dotted keys
 * "userId.id" and "puuid.id" when copied; a null source leaves empty strings and no params.
 */
package app.analytics.model;

public class UserIdentity extends BaseParams{

    /**
     * Identifier for the user.
     */
    public String userId;
    /**
     * Identifier for the user (puuid).
     */
    public String puuid;

    public UserIdentity(UserIdentity creator) {
        super("cuser");
        if (creator != null) {
            setParam("userId.id", this.userId = creator.userId, null);
            setParam("puuid.id", this.puuid = creator.puuid, null);
        } else {
            this.userId = "";
            this.puuid = "";
        }
    }

}
