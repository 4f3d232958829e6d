package com.app.audio.screen.plan

import android.app.Activity
import com.app.audio.network.model.response.Movie
import com.app.audio.network.model.response.Plan
import com.app.audio.network.model.response.Subscription
import com.app.audio.network.model.response.Transaction

interface PlanContract {

    /**
     * plans are the tabs (selectedTab); subscription holds the selected tab's plans and subsDetail
     * the selected plan's features. activity opens the checkout; transaction is the order a
     * completed payment shows.
     */
    data class State(
        val plans: List<Plan> = ArrayList(),
        val selectedTab: Int = 0,
        val subscription: List<Subscription> = ArrayList(),
        val selectedSubscriptionPosition: Int = 0,
        val subsDetail: List<String> = ArrayList(),
        val activity: Activity? = null,
        val movieId: Int = 0,
        val movie: Movie = Movie(),
        val isLoading: Boolean = false,
        val paymentCompleted: Boolean = false,
        val transaction: Transaction? = null
    )

    sealed class Event {
        data class OnPlanChanged(val position: Int) : Event()
        data class OnTabChanged(val position: Int) : Event()
        object OnSubscribe : Event()
        data class UpdateActivity(val activity: Activity) : Event()
        object OnBuyTicket : Event()
        data class MovieKeyChanged(val movieId: Int) : Event()
    }

    fun onEvent(event: Event)
}
