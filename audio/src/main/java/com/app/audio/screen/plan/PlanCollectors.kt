package com.app.audio.screen.plan

import com.app.audio.datastore.PaymentListenerModel
import com.app.audio.enums.PaymentStatus
import com.app.audio.network.APIStatus
import com.app.audio.network.Response
import com.app.audio.network.model.request.CreateOrderRequest
import com.app.audio.network.model.request.OrderPaymentRequest
import com.app.audio.network.model.response.CreateOrderResponse
import com.app.audio.network.model.response.Movie
import com.app.audio.network.model.response.PlanResponse
import com.app.audio.network.model.response.Subscription
import com.app.audio.network.model.response.Transaction
import com.app.audio.utility.Utility
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

// PlanVM's calls and their answers: plans, the order, the checkout's result, the paid order.

/** Sets isLoading while a call runs; an error ends it and shows the server's message. */
private inline fun <T> PlanVM.handle(response: Response<T>, onSuccess: (T?) -> Unit) {
    when (response.status) {
        APIStatus.SUCCESS -> {
            _uiState.update { it.copy(isLoading = false) }
            onSuccess(response.data)
        }

        APIStatus.ERROR -> {
            _uiState.update { it.copy(isLoading = false) }
            Utility().showToast(context, response.message)
        }

        APIStatus.LOADING -> _uiState.update { it.copy(isLoading = true) }
    }
}

/** The plan groups become the tabs, the first one selected. */
fun allPlanCollector(vm: PlanVM) = FlowCollector<Response<PlanResponse>> { response ->
    vm.handle(response) { data ->
        val plans = data?.content ?: ArrayList()
        vm._uiState.update { it.copy(plans = plans) }
        if (plans.isNotEmpty()) vm.onEvent(PlanContract.Event.OnTabChanged(0))
    }
}

/** Orders the chosen plan, from now to the end of its duration, for this movie's key. */
suspend fun createOrderCoroutine(plan: Subscription, vm: PlanVM) {
    val utility = Utility()
    val price = plan.subValue ?: 0.0
    val createOrderRequest = CreateOrderRequest(
        activationDate = utility.getCurrentDateTime(),
        expiryDate = utility.calculateEndTime(plan.uom ?: "", plan.subDuration ?: 0),
        notes = "",
        orderNo = "",
        pgOrderId = "",
        planPrice = price,
        subTotal = price,
        subscriptionDetailId = plan.id,
        country = "IN",
        orderDate = utility.getCurrentDateTime(),
        paidQuantity = 1,
        promocode = "",
        deviceType = "ANDROID",
        paymentStatus = PaymentStatus.UnPaid.status,
        paymentMode = "Razor Pay",
        productType = 0,
        itemPrice = price,
        itemType = "Nos",
        movieUserId = ticketUserId(vm) ?: 0L
    )
    vm.apiRepository.createOrder(createOrderRequest, vm.uiState.value.movieId).collect(ticketOrderCollector(vm))
}

/** The signed-in user's id, from the stored profile. */
suspend fun ticketUserId(vm: PlanVM): Long? = vm.userPreferencesRepository.profile.first()?.userId

/** A created order (ticket or plan) is kept for its payment and opens the checkout for its total. */
fun ticketOrderCollector(vm: PlanVM) = FlowCollector<Response<CreateOrderResponse>> { response ->
    vm.handle(response) { order ->
        order?.let {
            vm.createOrderResponse = it
            vm.startPayment(it.pgOrderId, it.totalPrice ?: 0.0)
        }
    }
}

/**
 * The checkout's result, which MainActivity saves: a success reports the payment on the order, a
 * failure shows its message. Each result is handled once.
 */
fun paymentListenerCollector(vm: PlanVM) = FlowCollector<PaymentListenerModel?> { result ->
    if (result != null) {
        vm.userPreferencesRepository.resetPaymentListener()
        if (result.isSuccess) vm.orderPayment(result.data) else Utility().showToast(vm.context, result.data)
    }
}

/** Reports the checkout's payment id on the order, then reads the order back. */
suspend fun orderPaymentCoroutine(createOrderResponse: CreateOrderResponse, transactionNo: String, vm: PlanVM) {
    vm.apiRepository.orderPayment(createOrderResponse.movieOrderId, OrderPaymentRequest(transactionNo, PaymentStatus.Paid.status))
        .collect { response -> vm.handle(response) { vm.orderDetails() } }
}

/** The order as the server has it ends the purchase: the screen shows it. */
fun orderDetailsCollector(vm: PlanVM) = FlowCollector<Response<Transaction>> { response ->
    vm.handle(response) { transaction ->
        vm._uiState.update { it.copy(transaction = transaction, paymentCompleted = true) }
    }
}

/** The movie decides what is offered: its ticket, the plans, or both. Id 0 (no movie) finds none. */
fun moviesCollector(vm: PlanVM) = FlowCollector<Response<Movie>> { response ->
    if (response.status == APIStatus.SUCCESS) vm._uiState.update { it.copy(movie = response.data ?: Movie()) }
}
