package com.bumptech.glide.request;

/**
 * Stand-in for Glide's RequestOptions: the placeholder and error drawables of a request.
 */
public class RequestOptions {
    public int placeholderId;
    public int errorId;

    public RequestOptions placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    /**
     * Ignored here, unlike Glide.
     */
    public RequestOptions centerCrop() {
        return this;
    }

    public RequestOptions error(int resourceId) {
        errorId = resourceId;
        return this;
    }
}
