/*
 * Mutable holder for the four share fields that the share classes otherwise take as separate
 * arguments: title, summary, image URL and target URL. Every field starts null until its setter is
 * called. The getters return whatever was last set, unchecked.
 */
package com.lorvelia.social.share;

public class ShareParams {
    private String title;
    private String summary;
    private String imageUrl;
    private String targetUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
