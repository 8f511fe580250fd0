/*
 * Describes the player under the group name "sp". Copying from a source records ovp, sdk, channel,
 * player name, hb version and API level under snake_case keys. With no source, ovp, sdk and
 * channel default to "unknown", the rest are empty or zero, and no params are recorded.
 */
package app.analytics.model;

public class PlayerInfo extends BaseParams {


    public String ovp;

    public String sdk;

    public String channel;

    public String playerName;

    public String hbVersion;

    public long hbApiLevel;

    public PlayerInfo(PlayerInfo creator) {
        super("sp");
        if (creator != null) {
            setParam("ovp", this.ovp = creator.ovp, null);
            setParam("sdk", this.sdk = creator.sdk, null);
            setParam("channel", this.channel = creator.channel, null);
            setParam("player_name", this.playerName = creator.playerName, null);
            setParam("hb_version", this.hbVersion = creator.hbVersion, null);
            // hbApiLevel is a primitive long, so its value is boxed to Long inside the pair.
            setParam("hb_api_lvl", this.hbApiLevel = creator.hbApiLevel, null);
        } else {
            this.ovp = "unknown";
            this.sdk =  "unknown";
            this.channel =  "unknown";
            this.playerName =  "";
            this.hbVersion = "";
            this.hbApiLevel = 0;
        }
    }
}
