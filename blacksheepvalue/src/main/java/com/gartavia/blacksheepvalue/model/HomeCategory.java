/*
 * Serves as one record type for two kinds of JSON item: a home-screen category with its order,
 * image, slug, view counts, parent and child categories and a video, and a subscription or payment
 * record with amount, currency, plan, transaction and payment-method fields. Gson fills whichever
 * keys a payload carries; the rest stay null, or 0 for the five int fields. Five fields (amount,
 * globalViewCount, isWebSeries, videoData, viewCount) have getters but no setters, so only
 * deserialization sets them.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeCategory {

    /**
     * Both child_category and parent_category map to HomeParentCategory, not to this class, so a
     * nested category holds whatever that type declares rather than another HomeCategory.
     */
    @SerializedName("child_category")
    private List<HomeParentCategory> allSubcategories;
    /**
     * Amount is a String, so "9.99" and 9.99 both arrive as text; parse it before any arithmetic,
     * and pair it with currency, which is also plain text.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    /**
     * The int order key; an absent "category_order" yields 0, which sorts ahead of any positive
     * order.
     */
    @SerializedName("category_order")
    private int categoryOrder;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("creator_id")
    @Expose
    private Integer creatorId;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("customer_id")
    @Expose
    private Integer customerId;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Field names beginning with "get" produce accessors such as getGetPaymentMethod; keep that
     * doubled prefix when calling them.
     */
    @SerializedName("get_payment_method")
    @Expose
    private GetPaymentMethod getPaymentMethod;
    @SerializedName("get_subscription_plan")
    @Expose
    private GetSubscriptionPlan getSubscriptionPlan;
    @SerializedName("get_transaction_user")
    @Expose
    private GetTransactionUser getTransactionUser;
    /**
     * Two view counts are kept apart, "global_view_count" here and "view_count" at the end; both
     * are ints that default to 0 when absent.
     */
    @SerializedName("global_view_count")
    private int globalViewCount;
    @SerializedName("id")
    private int id;
    @SerializedName("image_url")
    private String imageUrl;
    /**
     * Stored as an int flag that the class does not restrict to 0 or 1; it defaults to 0.
     */
    @SerializedName("is_web_series")
    @Expose
    private int isWebSeries;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("parent_category")
    private HomeParentCategory parentCategory;
    @SerializedName("payment_method_id")
    @Expose
    private Integer paymentMethodId;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("plan_name")
    @Expose
    private String planName;
    /**
     * Kept as a String, so sorting on it compares text: "10" comes before "9". Convert it to a
     * number first if the order matters.
     */
    @SerializedName("preference_order")
    private String preferenceOrder;
    /**
     * The "response" key is read here as a single String, so a payload whose "response" is an
     * object or array will not parse into this class.
     */
    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("slug")
    private String slug;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("subscriber_id")
    @Expose
    private Integer subscriberId;
    @SerializedName("subscription_plan_id")
    @Expose
    private Integer subscriptionPlanId;
    @SerializedName("title")
    private String title;
    @SerializedName("transaction_id")
    @Expose
    private String transactionId;
    @SerializedName("transaction_message")
    @Expose
    private String transactionMessage;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("updator_id")
    @Expose
    private Integer updatorId;
    /**
     * The "video" key is decoded into VideoDetails, which has a getter but no setter.
     */
    @SerializedName("video")
    @Expose
    private VideoDetails videoData;
    @SerializedName("view_count")
    @Expose
    private int viewCount;

    /**
     * Returns the stored list itself, null when child_category is absent, so check before
     * iterating.
     */
    public List<HomeParentCategory> getAllSubcategories() {
        return allSubcategories;
    }

    public String getAmount() {
        return amount;
    }

    public int getCategoryOrder() {
        return categoryOrder;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getCreatorId() {
        return creatorId;
    }

    public String getCurrency() {
        return currency;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public String getEmail() {
        return email;
    }

    public GetPaymentMethod getGetPaymentMethod() {
        return getPaymentMethod;
    }

    public GetSubscriptionPlan getGetSubscriptionPlan() {
        return getSubscriptionPlan;
    }

    public GetTransactionUser getGetTransactionUser() {
        return getTransactionUser;
    }

    public int getGlobalViewCount() {
        return globalViewCount;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsWebSeries() {
        return isWebSeries;
    }

    public String getName() {
        return name;
    }

    public HomeParentCategory getParentCategory() {
        return parentCategory;
    }

    public Integer getPaymentMethodId() {
        return paymentMethodId;
    }

    public String getPhone() {
        return phone;
    }

    public String getPlanName() {
        return planName;
    }

    public String getPreferenceOrder() {
        return preferenceOrder;
    }

    public String getResponse() {
        return response;
    }

    public String getSlug() {
        return slug;
    }

    public String getStatus() {
        return status;
    }

    public Integer getSubscriberId() {
        return subscriberId;
    }

    public Integer getSubscriptionPlanId() {
        return subscriptionPlanId;
    }

    public String getTitle() {
        return title;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTransactionMessage() {
        return transactionMessage;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Integer getUpdatorId() {
        return updatorId;
    }

    public VideoDetails getVideoData() {
        return videoData;
    }

    public int getViewCount() {
        return viewCount;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show
     * through getAllSubcategories.
     */
    public void setAllSubcategories(List<HomeParentCategory> allSubcategories) {
        this.allSubcategories = allSubcategories;
    }

    public void setCategoryOrder(int categoryOrder) {
        this.categoryOrder = categoryOrder;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatorId(Integer creatorId) {
        this.creatorId = creatorId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGetPaymentMethod(GetPaymentMethod getPaymentMethod) {
        this.getPaymentMethod = getPaymentMethod;
    }

    public void setGetSubscriptionPlan(GetSubscriptionPlan getSubscriptionPlan) {
        this.getSubscriptionPlan = getSubscriptionPlan;
    }

    public void setGetTransactionUser(GetTransactionUser getTransactionUser) {
        this.getTransactionUser = getTransactionUser;
    }

    /**
     * Takes an int, so id cannot be reset to null; 0 is the only fallback value.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentCategory(HomeParentCategory parentCategory) {
        this.parentCategory = parentCategory;
    }

    public void setPaymentMethodId(Integer paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setPreferenceOrder(String preferenceOrder) {
        this.preferenceOrder = preferenceOrder;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubscriberId(Integer subscriberId) {
        this.subscriberId = subscriberId;
    }

    public void setSubscriptionPlanId(Integer subscriptionPlanId) {
        this.subscriptionPlanId = subscriptionPlanId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTransactionMessage(String transactionMessage) {
        this.transactionMessage = transactionMessage;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatorId(Integer updatorId) {
        this.updatorId = updatorId;
    }
}
