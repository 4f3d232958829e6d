/*
 * Describes one payment transaction as Gson reads it, joining ids for the plan, customer, payment
 * method, card and subscriber with a name, email and phone. Every field is read-only and exposed
 * only through a getter.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.SerializedName;

public class TransactionData {
    /**
     * This id and the other int ids default to 0 when their keys are missing, so a 0 may mean
     * absent rather than a real id.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("transaction_id")
    private String transactionId;
    /**
     * The amount arrives as a string, so parse it before comparing or adding amounts.
     */
    @SerializedName("amount")
    private String amount;
    /**
     * Stored under the Java name status, but the JSON key is "transaction_status"; getStatus
     * returns it unchanged.
     */
    @SerializedName("transaction_status")
    private String status;
    @SerializedName("subscription_plan_id")
    private int subscriptionPlanId;
    @SerializedName("plan_name")
    private String planName;
    @SerializedName("customer_id")
    private int customerId;
    @SerializedName("payment_method_id")
    private int paymentMethodId;
    @SerializedName("card_id")
    private int cardId;
    @SerializedName("subscriber_id")
    private int subscriberId;
    /**
     * Both timestamps are kept as raw strings; nothing here converts them to date types.
     */
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("phone")
    private String phone;

    public String getAmount() {
        return amount;
    }

    public int getCardId() {
        return cardId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getEmail() {
        return email;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPaymentMethodId() {
        return paymentMethodId;
    }

    public String getPhone() {
        return phone;
    }

    public String getPlanName() {
        return planName;
    }

    public String getStatus() {
        return status;
    }

    public int getSubscriberId() {
        return subscriberId;
    }

    public int getSubscriptionPlanId() {
        return subscriptionPlanId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
