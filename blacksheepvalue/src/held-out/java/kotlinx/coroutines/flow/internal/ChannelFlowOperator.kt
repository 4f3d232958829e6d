package kotlinx.coroutines.flow.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Base class for operators that collect an upstream flow through a ChannelFlow
internal abstract class ChannelFlowOperator<S, T>(
    @JvmField public val a: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    /**
     * Collects upstream a into collector, either directly or through a SendingCollector.
     */
    abstract suspend fun d(collector: FlowCollector<T>)

    /**
     * Channel mode: each emission from d is sent into the producer's channel.
     */
    override suspend fun b(scope: ProducerScope<T>) =
        d(SendingCollector(scope))

    override suspend fun collect(collector: FlowCollector<T>) {
        // fast path: no channel buffer is required
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            val collectContext = coroutineContext
            // Elements of context replace same-key elements of the collector's context.
            val newContext = collectContext + context // compute resulting context
            // context adds nothing, so collect in place with no channel and no context switch.
            if (newContext == collectContext)
                return d(collector)
            // same dispatcher in the resulting context: switch the context without dispatching
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor])
                return collectWithContextUndispatched(collector, newContext)
        }
        // context is different, provide a channel buffer, and we cannot run undispatched here, so delegate to ChannelFlow
        super.collect(collector)
    }

    // collects the upstream in newContext without dispatching
    private suspend fun collectWithContextUndispatched(
        collector: FlowCollector<T>,
        newContext: CoroutineContext
    ): Unit = withContextUndispatched(newContext, collector.withUndispatchedContextCollector(coroutineContext)) { d(it) }

    override fun toString(): String = "$a -> ${super.toString()}"
}
