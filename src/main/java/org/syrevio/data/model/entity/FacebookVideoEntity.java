/*
 * Plain holder for a Facebook video's source, video and root ids, and player format and origin
 * strings. It has a getter and setter per field and no validation, and each field starts out null.
 */
package org.syrevio.data.model.entity;

/**
 * No constructor is declared, so the default no-argument one creates an empty instance that
 * callers fill through the setters.
 */
public class FacebookVideoEntity {

    private String src;
    private String videoID;
    private String playerFormat;
    private String playerOrigin;
    private String rootID;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public String getPlayerFormat() {
        return playerFormat;
    }

    public void setPlayerFormat(String playerFormat) {
        this.playerFormat = playerFormat;
    }

    public String getPlayerOrigin() {
        return playerOrigin;
    }

    public void setPlayerOrigin(String playerOrigin) {
        this.playerOrigin = playerOrigin;
    }

    public String getRootID() {
        return rootID;
    }

    public void setRootID(String rootID) {
        this.rootID = rootID;
    }
}
