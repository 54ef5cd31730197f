/*
 * Stand-in for Umeng share (com.umeng.socialize, not served here): a shared web page.
 */
package com.umeng.socialize.media;

public class UMWeb {
    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Never read here; Umeng shows the thumb in the shared card.
     */
    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public String toText() {
        return (title == null ? "" : title + "\n") + (description == null ? "" : description + "\n") + url;
    }

    public String getTitle() {
        return title;
    }
}
