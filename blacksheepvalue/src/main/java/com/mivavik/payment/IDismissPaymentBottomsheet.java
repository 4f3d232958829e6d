/*
 * Callback contract for a payment bottom sheet: dismissal with a paid flag and an amount, and
 * success with an amount and a status.
 */
package com.mivavik.payment;

import org.jetbrains.annotations.NotNull;

public interface IDismissPaymentBottomsheet {

    public void dismissPaymentBottomSheet(boolean paymentDone, @NotNull String amount);

    public void paymentSuccess(@NotNull String amount, int status);
}
