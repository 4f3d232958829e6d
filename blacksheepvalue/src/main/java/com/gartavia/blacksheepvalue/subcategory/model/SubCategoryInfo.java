/*
 * Holds the paging state and identifiers of one sub-category row. After construction, only the
 * current page can change, through setCurrentPage.
 */
package com.gartavia.blacksheepvalue.subcategory.model;

public class SubCategoryInfo {
    private String categoryTitle;
    private String categoryType;
    private int currentPage;
    private int lastPage;
    private String subCategoryId;
    private String subCategoryType;
    private int totalData;

    /**
     * Arguments come in a different order from the field declarations: totalData, currentPage,
     * lastPage, categoryType, subCategoryId, subCategoryType, categoryTitle.
     */
    public SubCategoryInfo(int totalData, int currentPage, int lastPage, String categoryType, String subCategoryId, String subCategoryType, String categoryTitle) {
        this.totalData = totalData;
        this.currentPage = currentPage;
        this.lastPage = lastPage;
        this.categoryType = categoryType;
        this.subCategoryId = subCategoryId;
        this.subCategoryType = subCategoryType;
        this.categoryTitle = categoryTitle;
    }

    /**
     * SubCategoryAdapter.setLoadMoreData stores the reply's page plus one here, so a reply for
     * page 2 leaves 3 as the next page to request.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public String getCategoryTitle() {
        return this.categoryTitle;
    }

    public String getCategoryType() {
        return this.categoryType;
    }

    public int getCurrentPage() {
        return this.currentPage;
    }

    public int getLastPage() {
        return this.lastPage;
    }

    public String getSubCategoryId() {
        return this.subCategoryId;
    }

    public String getSubCategoryType() {
        return this.subCategoryType;
    }

    public int getTotalData() {
        return this.totalData;
    }
}
