package com.gartavia.blacksheepvalue.model;

/**
 * The plan a transaction paid for (get_subscription_plan). Nothing reads its fields.
 */
public class GetSubscriptionPlan {
}
