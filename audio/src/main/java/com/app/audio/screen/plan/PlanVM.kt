/*
 * Drives a plan purchase screen by holding its UI state in one MutableStateFlow and reacting to UI
 * events and repository flows. On creation it starts loading plans and listening for payment
 * results. Tab and plan events narrow the state from plans to subscription to subsDetail.
 * Subscribe and buy ticket events start order creation, and startPayment opens Razorpay Checkout
 * with the profile's contact details. Collector functions receive this view model to act on
 * repository results, and createOrderResponse must be set before orderPayment or orderDetails do
 * any work.
 */
package com.app.audio.screen.plan

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.network.model.request.CreateOrderRequest
import com.app.audio.network.model.response.CreateOrderResponse
import com.app.audio.network.model.response.Subscription
import com.app.audio.network.repository.APIRepository
import com.app.audio.utility.Utility
import com.razorpay.Checkout
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import org.json.JSONObject

@HiltViewModel
class PlanVM @Inject constructor(
    @ApplicationContext internal val context: Context, internal val apiRepository: APIRepository,
    internal val userPreferencesRepository: UserPreferencesRepository
) : ViewModel(), PlanContract {

    /**
     * Read by orderPayment and orderDetails, which both return without launching anything while it
     * is null.
     */
    internal var createOrderResponse: CreateOrderResponse? = null
    internal val _uiState = MutableStateFlow(PlanContract.State())
    val uiState: StateFlow<PlanContract.State> = _uiState.asStateFlow()

    init {
        // Both calls only launch coroutines on viewModelScope, so loading plans and listening for
        // payments run side by side rather than one after the other.
        getAllPlan()
        paymentListener()
    }

    override fun onEvent(event: PlanContract.Event) {
        when (event) {
            is PlanContract.Event.OnPlanChanged -> {
                _uiState.update {
                    it.copy(selectedSubscriptionPosition = event.position)
                }
                // event.position must be a valid index into subscription, otherwise this lookup
                // throws; a null subsDetails becomes an empty list.
                val subsDetail =
                    _uiState.value.subscription[event.position].subsDetails ?: ArrayList()
                _uiState.update {
                    it.copy(subsDetail = subsDetail)
                }
            }

            is PlanContract.Event.OnTabChanged -> {
                _uiState.update {
                    it.copy(selectedTab = event.position)
                }
                // Reads the state after the first update, so selectedTab already matches
                // event.position, which must be a valid index into plans.
                val subscription = _uiState.value.plans[event.position].subscriptions
                // Switching tabs resets the selected subscription to the first one
                _uiState.update {
                    it.copy(
                        subscription = subscription ?: ArrayList(),
                        selectedSubscriptionPosition = 0
                    )
                }
                // With no subscriptions in the new tab, subsDetail keeps its previous value.
                if (!subscription.isNullOrEmpty()) {
                    val subsDetail = subscription[0].subsDetails ?: ArrayList()
                    _uiState.update {
                        it.copy(subsDetail = subsDetail)
                    }
                }
            }

            is PlanContract.Event.OnSubscribe -> {
                // If nothing sits at the selected position, for example when the tab has no
                // subscriptions, the event does nothing.
                _uiState.value.subscription.getOrNull(_uiState.value.selectedSubscriptionPosition)
                    ?.let { createOrder(it) }
            }

            is PlanContract.Event.UpdateActivity -> {
                _uiState.update {
                    it.copy(activity = event.activity)
                }
            }

            is PlanContract.Event.OnBuyTicket -> {
                createTicketOrder()
            }

            is PlanContract.Event.MovieKeyChanged -> {
                _uiState.update {
                    it.copy(movieId = event.movieId)
                }
                // Runs after the update, so the request uses the new movieId.
                getMovies()
            }
        }
    }

    private fun getAllPlan() {
        viewModelScope.launch {
            apiRepository.getAllPlan().collect(allPlanCollector(this@PlanVM))
        }
    }

    private fun createOrder(plan: Subscription) {
        viewModelScope.launch {
            createOrderCoroutine(plan, this@PlanVM)
        }
    }

    private fun createTicketOrder() {
        viewModelScope.launch {
            val addDuration = Utility().getAdd24hours()
            // Blocks inside the coroutine until ticketUserId returns; a null result later becomes
            // movieUserId 0.
            val postMovieUserId = runBlocking {
                ticketUserId(this@PlanVM)
            }

            // Builds a pay-per-view order for one item whose price comes from the loaded movie's
            // ticketRate; the plan price and subtotal stay 0.0.
            val createOrderRequest = CreateOrderRequest(
                activationDate = Utility().getYesterdayDateTime(),
                expiryDate = addDuration,
                notes = "",
                orderNo = "",
                pgOrderId = "",
                planPrice = 0.0,
                subTotal = 0.0,
                subscriptionDetailId = _uiState.value.movieId,
                country = "IN",
                orderDate = Utility().getCurrentDateTime(),
                paidQuantity = 1,
                promocode = "",
                deviceType = "ANDROID",
                paymentStatus = "PayPerView",
                paymentMode = "Razor Pay",
                productType = 0,
                itemPrice = _uiState.value.movie.ticketRate,
                itemType = "Nos",
                movieUserId = postMovieUserId?.toLong() ?: 0L
            )

            // The same movieId is sent both as subscriptionDetailId and as the separate key
            // argument.
            val movieKey = _uiState.value.movieId

            apiRepository.createOrder(createOrderRequest, movieKey)
                .collect(ticketOrderCollector(this@PlanVM))
        }
    }

    internal fun startPayment(pgOrderId: String?, totalPrice: Double) {
        // Blocks the calling thread until the profile flow emits its first value, which may be
        // null, leaving the email and contact prefill fields null.
        val profile = runBlocking {
            userPreferencesRepository.profile.first()
        }
        val co = Checkout()
        co.setKeyID("YOUR_RAZORPAY_KEY_ID")
        // Amount is passed in the smallest currency unit
        val amount = totalPrice * 100
        try {
            val options = JSONObject()
            options.put("name", "Sample Studio")
            options.put("description", "Sample Studio")
            options.put("theme.color", "#DFB361")
            options.put("currency", "INR")
            // A null pgOrderId is sent as the number 0.
            options.put("order_id", pgOrderId ?: 0)
            options.put("amount", amount)

            val retryObj = JSONObject()
            retryObj.put("enabled", true)
            // Lets Checkout retry a failed payment up to 4 times.
            retryObj.put("max_count", 4)
            options.put("retry", retryObj)

            val prefill = JSONObject()
            prefill.put("email", profile?.emailId)
            prefill.put("contact", profile?.mobile)
            options.put("prefill", prefill)
            val activity = _uiState.value.activity
            // Until an UpdateActivity event has supplied an activity, no checkout opens and no
            // message is shown.
            if (activity != null) {
                co.open(activity, options)
            }
        } catch (e: Exception) {
            Utility().showToast(context, "Error in payment: " + e.message)
            e.printStackTrace()
        }
    }

    private fun paymentListener() {
        viewModelScope.launch {
            // Each value emitted by the repository's paymentListener flow goes to the collector
            // built for this view model.
            userPreferencesRepository.paymentListener.collect(paymentListenerCollector(this@PlanVM))
        }
    }

    internal fun orderPayment(transactionNo: String) {
        createOrderResponse?.let {
            viewModelScope.launch {
                orderPaymentCoroutine(it, transactionNo, this@PlanVM)
            }
        }
    }

    internal fun orderDetails() {
        createOrderResponse?.let {
            viewModelScope.launch {
                // Requests the details of the order whose movieOrderId is held in the stored
                // response.
                apiRepository.orderDetail(it.movieOrderId).collect(orderDetailsCollector(this@PlanVM))
            }
        }
    }

    private fun getMovies() {
        viewModelScope.launch {
            // Loads the movie for the current movieId, whose ticketRate later prices a ticket
            // order.
            apiRepository.movies(_uiState.value.movieId).collect(moviesCollector(this@PlanVM))
        }
    }
}
