/*
 * Carries the stream type under the group name "stream", which StreamData also uses, and stores it
 * under the key "type" through setStreamType.
 */
package app.analytics.model;

public class StreamTypeData extends BaseParams{

    /**
     * The stream type.
     */
    public String streamType;

    public StreamTypeData(StreamTypeData creator){
        super("stream");
        if(creator != null){
            setStreamType(creator.streamType);
        }else{
            // A null source sets an empty type but records no param.
            this.streamType = "";
        }
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
        this.setParam("type", streamType, null);
    }
}
