/*
 * Carries one short-story entry with its banner, thumbnail, stream links, processing fields and a
 * nested Videos object; it offers getters only, so its values come solely from Gson filling the
 * private fields by reflection.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataItem {
	private String awsPrefix;

	@SerializedName("banner_url")
	@Expose
	private String bannerUrl;

	private String createdAt;

	private String posterImage;

	private String shortstoryHlsPrefix;

	private String shortstoryHlsUrl;

	private String shortstoryJobid;

	private String shortstoryStatus;

	@SerializedName("shortstory_url")
	@Expose
	private String shortstoryUrl;

	private String slug;

	@SerializedName("thumbnail_image")
	@Expose
	private String thumbnailImage;

	private String title;

	private String updatedAt;

	/**
	 * An int, so a payload lacking "video_id" leaves 0.
	 */
	@SerializedName("video_id")
	@Expose
	private int videoId;

	@SerializedName("videos")
	@Expose
	private Videos videos;

	public String getAwsPrefix() {
		return awsPrefix;
	}

	public String getBannerUrl() {
		return bannerUrl;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public String getPosterImage() {
		return posterImage;
	}

	public String getShortstoryHlsPrefix() {
		return shortstoryHlsPrefix;
	}

	public String getShortstoryHlsUrl() {
		return shortstoryHlsUrl;
	}

	public String getShortstoryJobid() {
		return shortstoryJobid;
	}

	public String getShortstoryStatus() {
		return shortstoryStatus;
	}

	public String getShortstoryUrl() {
		return shortstoryUrl;
	}

	public String getSlug() {
		return slug;
	}

	public String getThumbnailImage() {
		return thumbnailImage;
	}

	public String getTitle() {
		return title;
	}

	public String getUpdatedAt() {
		return updatedAt;
	}

	public int getVideoId() {
		return videoId;
	}

	public Videos getVideos() {
		return videos;
	}
}
