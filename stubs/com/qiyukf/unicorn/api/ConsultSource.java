package com.qiyukf.unicorn.api;

/**
 * Stand-in for Unicorn's ConsultSource: the page a chat starts from.
 */
public class ConsultSource {
    public String uri;
    public String title;
    public String custom;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
