package com.app.audio.network.model.response

data class PlanResponse(val content: List<Plan>? = null)

data class Plan(val name: String = "", val subscriptions: List<Subscription>? = null)

/**
 * uom is the unit of subDuration ("Months" or "Years").
 */
data class Subscription(
    val id: Int = 0,
    val name: String? = null,
    val subValue: Double? = null,
    val subDuration: Int? = null,
    val uom: String? = null,
    val subsDetails: List<String>? = null
)
