/*
 * Calls FlowKt.noImpl and, if that call returns, returns a new KotlinNothingValueException.
 */
package app.flow.stubs;

import kotlin.KotlinNothingValueException;

import kotlinx.coroutines.flow.FlowKt;

public final class FlowNoImpl {
    public static KotlinNothingValueException noImplException() {
        FlowKt.noImpl();
        return new KotlinNothingValueException();
    }
}
