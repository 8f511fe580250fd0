/*
 * Identifies a piece of video content by video id, collection id and stream type, and implements
 * IContent. The no-argument constructor leaves all three null. The two-argument constructor leaves
 * collectionId null until setCollectionId or the public field sets it.
 */
package com.veltavo.android.events.payloads;

import com.veltavo.android.events.payloads.enums.StreamType;
import com.veltavo.android.events.payloads.interfaces.IContent;

import java.io.Serializable;

public class Content implements IContent, Serializable {

    public String videoId;

    public String collectionId;

    public StreamType streamType;


    public Content() {
    }


    public Content(String videoId, StreamType streamType) {
        this.videoId = videoId;

        this.streamType = streamType;

    }


    @Override
    @Deprecated
    public StreamType getStreamType() {
        return streamType;
    }


    @Override
    @Deprecated
    public String getVideoId() {
        return videoId;
    }


    /**
     * Returns this so setters can be chained. ErrorPayload.ContentDetails inherits these setters,
     * but they return Content, not the subclass.
     */
    public Content setCollectionId(String collectionId) {
        this.collectionId = collectionId;
        return this;
    }


    public Content setStreamType(StreamType streamType) {
        this.streamType = streamType;
        return this;
    }


    public Content setVideoId(String videoId) {
        this.videoId = videoId;
        return this;
    }

}
