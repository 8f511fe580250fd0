/*
 * Groups asset fields under the name "asset" with empty-string or zero defaults; nothing here
 * writes them into the inherited params map.
 */
package app.analytics.model;

public class AssetData extends BaseParams {


    public String assetTitle = "";
    public String assetId = "";
    public double durationSeconds = 0;
    public String assetUrl = "";
    public String assetType = "";
    public String format = "";
    public double bitrateKbps = 0;
    public String drm = "";
    public String contentType = "";


    public AssetData() {
        super("asset");
    }

}
