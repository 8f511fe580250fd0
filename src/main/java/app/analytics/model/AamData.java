/*
 * Keeps the "aam" parameter group, a blob string and a nullable location hint, copied from a
 * source instance and recorded as params.
 */
package app.analytics.model;

public class AamData extends BaseParams {


    public String blob;
    public Long locHint;

    public AamData(AamData creator) {
        super("aam");
        if (creator != null) {
            setParam("blob", this.blob = creator.blob, null);
            setParam("loc_hint", this.locHint = creator.locHint, null);
        } else {
            this.blob = "";
            this.locHint = null;
        }
    }

}
