/*
 * Holds report suite settings under the group name "sc", copying rsid, tracking server and ssl
 * flag from a source.
 */
package app.analytics.model;

public class ReportSuiteConfig extends BaseParams {


    public String rsid;

    public String trackingServer;

    public Boolean ssl;


    public ReportSuiteConfig(ReportSuiteConfig creator) {
        super("sc");
        if (creator != null) {
            setParam("rsid", this.rsid = creator.rsid, null);
            setParam("tracking_server", this.trackingServer = creator.trackingServer, null);
            // Only ssl carries the SHORT hint; ssl is a boxed Boolean, so a null value in the
            // source is recorded as is.
            setParam("ssl", this.ssl = creator.ssl, ParamFormat.SHORT);
        } else {
            this.rsid = "";
            this.trackingServer = "";
            this.ssl = false;
        }
    }
}
