/*
 * Holds one listed media entry, whose fields Gson writes and reads under the snake_case keys named
 * by each @SerializedName, such as vod_id and vod_play_url. Callers fill it through the
 * constructors or setters. Only the play source and play URL can be read back in Java; every other
 * field leaves the object only through serialization.
 */
package com.github.ralmelia.spider.merge;

import com.google.gson.annotations.SerializedName;

public final class Cleaner {
    @SerializedName("vod_actor")
    private String vodActor;
    @SerializedName("vod_area")
    private String vodArea;
    @SerializedName("vod_content")
    private String vodContent;
    @SerializedName("vod_director")
    private String vodDirector;
    @SerializedName("vod_name")
    private String vodName;
    @SerializedName("vod_id")
    private String vodId;
    @SerializedName("vod_pic")
    private String vodPic;
    /**
     * Unlike the other fields, this one is a nested Style object, so it serializes as a JSON
     * object instead of a string.
     */
    @SerializedName("style")
    private Style style;
    @SerializedName("type_name")
    private String typeName;
    @SerializedName("vod_play_from")
    private String vodPlayFrom;
    @SerializedName("vod_play_url")
    private String vodPlayUrl;
    @SerializedName("vod_remarks")
    private String vodRemarks;
    @SerializedName("vod_tag")
    private String vodTag;
    @SerializedName("vod_year")
    private String vodYear;

    public void setVodRemarks(String str) {
        this.vodRemarks = str;
    }

    public void setTypeName(String str) {
        this.typeName = str;
    }

    public void setVodYear(String str) {
        this.vodYear = str;
    }

    public void setVodPlayUrl(String str) {
        this.vodPlayUrl = str;
    }

    public void setVodPlayFrom(String str) {
        this.vodPlayFrom = str;
    }

    public void setVodDirector(String str) {
        this.vodDirector = str;
    }

    public void setVodContent(String str) {
        this.vodContent = str;
    }

    public void setVodArea(String str) {
        this.vodArea = str;
    }

    public void setVodActor(String str) {
        this.vodActor = str;
    }

    public void setVodName(String str) {
        this.vodName = str;
    }

    public void setVodId(String str) {
        this.vodId = str;
    }

    public String getVodPlayUrl() {
        return this.vodPlayUrl;
    }

    public void setVodPic(String str) {
        this.vodPic = str;
    }

    public void setVodTag(String str) {
        this.vodTag = str;
    }

    public String getVodPlayFrom() {
        return this.vodPlayFrom;
    }

    /**
     * Gson can build instances through this no-argument constructor when it reads JSON.
     */
    public Cleaner() {
    }

    /**
     * Fills the four fields a list entry needs and leaves every other field null. By default Gson
     * omits null fields, so they are left out of the JSON.
     */
    public Cleaner(String vodId, String vodName, String vodPic, String vodRemarks) {
        this.vodId = vodId;
        this.vodName = vodName;
        this.vodPic = vodPic;
        this.vodRemarks = vodRemarks;
    }

    /**
     * Sets the same four fields as the shorter constructor and also sets vod_tag.
     */
    public Cleaner(String vodId, String vodName, String vodPic, String vodRemarks, boolean folder) {
        this.vodId = vodId;
        this.vodName = vodName;
        this.vodPic = vodPic;
        this.vodRemarks = vodRemarks;
        // The tag is always one of two values: "folder" when folder is true, otherwise "file".
        this.vodTag = folder ? "folder" : "file";
    }
}
