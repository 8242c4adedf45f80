/*
 * Plain mutable holder for the four values the share helpers take as parameters: title, summary,
 * image path or URL, and target link. Fields start null and setters accept any value unchecked.
 */
package com.lorvelia.social.share;

/**
 * 分享内容
 */
public class ShareContent {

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

	/** 以下为 summary、targetUrl 的别名 */
	public void setDescription(String description) {
		this.summary = description;
	}

	public void setContent(String content) {
		this.summary = content;
	}

	public void setText(String text) {
		this.summary = text;
	}

	public String getText() {
		return summary;
	}

	public void setUrl(String url) {
		this.targetUrl = url;
	}

	public void setLink(String link) {
		this.targetUrl = link;
	}

}
