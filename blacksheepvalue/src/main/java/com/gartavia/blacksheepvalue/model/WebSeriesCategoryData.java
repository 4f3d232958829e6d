/*
 * Holds one web-series entry decoded by Gson from server JSON, including its nested genre object;
 * getters and setters only read and write fields, with no checks or derived values.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WebSeriesCategoryData {
    /**
     * Boxed Integer, so a missing or null id decodes to null rather than 0; getId returns it
     * unchanged, and unboxing it without a check would throw.
     */
    @Expose
    @SerializedName("id")
    private Integer id;

    @SerializedName("title")
    private String titleVideoWebSeries;

    @SerializedName("slug")
    private String slugVideoWebSeries;

    @SerializedName("description")
    private String descriptionVideoWebSeries;

    @SerializedName("thumbnail_image")
    private String thumbnailImageVideoWebSeries;

    @SerializedName("poster_image")
    private String posterImage;

    /**
     * Primitive, so a missing or null key leaves 0, which cannot be told apart from a real id of
     * 0.
     */
    @Expose
    @SerializedName("parent_category_id")
    private int parentCategoryId;

    @Expose
    @SerializedName("genre_id")
    private int genreId;

    @Expose
    @SerializedName("starring")
    private String starring;

    @Expose
    @SerializedName("created_at")
    private String createdAt;

    /**
     * Decoded from the nested genre object and null when that key is absent, independently of the
     * genreId value.
     */
    @Expose
    @SerializedName("genre")
    private GenreData genreData;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return descriptionVideoWebSeries;
    }

    public GenreData getGenreData() {
        return genreData;
    }

    public int getGenreId() {
        return genreId;
    }

    public Integer getId() {
        return id;
    }

    public int getParentCategoryId() {
        return parentCategoryId;
    }

    public String getPosterImage() {
        return posterImage;
    }

    public String getSlug() {
        return slugVideoWebSeries;
    }

    public String getStarring() {
        return starring;
    }

    /**
     * Returns the thumbnail_image value despite the VideoHome name; the matching setter writes the
     * same field.
     */
    public String getThumbnailImageVideoHome() {
        return thumbnailImageVideoWebSeries;
    }

    public String getTitle() {
        return titleVideoWebSeries;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDescription(String descriptionVideoWebSeries) {
        this.descriptionVideoWebSeries = descriptionVideoWebSeries;
    }

    public void setGenreData(GenreData genreData) {
        this.genreData = genreData;
    }

    public void setGenreId(int genreId) {
        this.genreId = genreId;
    }

    public void setParentCategoryId(int parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public void setPosterImage(String posterImage) {
        this.posterImage = posterImage;
    }

    public void setSlug(String slugVideoWebSeries) {
        this.slugVideoWebSeries = slugVideoWebSeries;
    }

    public void setStarring(String starring) {
        this.starring = starring;
    }

    public void setThumbnailImageVideoHome(String thumbnailImageVideoWebSeries) {
        this.thumbnailImageVideoWebSeries = thumbnailImageVideoWebSeries;
    }

    public void setTitle(String titleVideoWebSeries) {
        this.titleVideoWebSeries = titleVideoWebSeries;
    }
}
