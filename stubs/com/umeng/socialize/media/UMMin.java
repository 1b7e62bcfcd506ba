package com.umeng.socialize.media;

/**
 * Stand-in for the Umeng social SDK's UMMin: a WeChat mini program card.
 */
public class UMMin {
    private final String url;
    private UMImage thumb;
    private String title;
    private String description;
    private String userName;
    private String path;

    public UMMin(String url) {
        this.url = url;
    }

    /** The web page that WeChat versions without mini programs open. */
    public String toUrl() {
        return url;
    }

    public UMImage getThumbImage() {
        return thumb;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
