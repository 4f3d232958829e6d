/*
 * Carries the paging and category details for one home category: the total item count, the current
 * and last page, the title and type, and an optional sub-category slug. Only currentPage and
 * subCategorySlug can change after construction.
 */
package com.gartavia.blacksheepvalue.home.model;

public class HomeCategoryInfo {
    private int totalData;
    private int currentPage;
    private int lastPage;
    private String categoryTitle;
    private String categoryType;
    private String subCategorySlug;
    private String subCategoryId;
    private String subCategoryType;


    /**
     * Takes the slug in addition to the five-argument form. subCategoryId and subCategoryType are
     * not assigned anywhere in this class, so their getters return null.
     */
    public HomeCategoryInfo(int totalData, int currentPage, int lastPage, String categoryTitle, String categoryType, String subCategorySlug) {
        this.totalData = totalData;
        this.currentPage = currentPage;
        this.lastPage = lastPage;
        this.categoryType=categoryType;
        this.subCategorySlug=subCategorySlug;
        this.categoryTitle=categoryTitle;
    }
    /**
     * Leaves subCategorySlug null until setSubCategorySlug is called.
     */
    public HomeCategoryInfo(int totalData, int currentPage, int lastPage, String categoryTitle, String categoryType){
        this.totalData = totalData;
        this.currentPage = currentPage;
        this.lastPage = lastPage;
        this.categoryType=categoryType;
        this.categoryTitle=categoryTitle;
    }


    public String getCategoryTitle() {
        return categoryTitle;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getLastPage() {
        return lastPage;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public String getSubCategorySlug() {
        return subCategorySlug;
    }

    public String getSubCategoryType() {
        return subCategoryType;
    }

    public int getTotalData() {
        return totalData;
    }

    /**
     * Updated as pages are loaded. totalData and lastPage stay fixed at their constructor values.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setSubCategorySlug(String subCategorySlug) {
        this.subCategorySlug = subCategorySlug;
    }

}
