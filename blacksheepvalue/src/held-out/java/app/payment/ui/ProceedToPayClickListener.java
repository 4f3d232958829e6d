/*
 * Forwards a click to a static handler of ProceedToPayBottomSheet chosen by the kind fixed at
 * construction: 0 calls startRazorPayCheckout, and any other value calls dismissSheet, each with
 * the stored sheet and the clicked view.
 */
package app.payment.ui;

import android.view.View;

import com.gartavia.blacksheepvalue.razorpayment.view.ProceedToPayBottomSheet;

public final class ProceedToPayClickListener implements View.OnClickListener {
    /** Selects which click handler of the sheet is invoked. */
    public final int kind;
    public final ProceedToPayBottomSheet sheet;

    public ProceedToPayClickListener(ProceedToPayBottomSheet proceedToPayBottomSheet, int kind) {
        this.kind = kind;
        this.sheet = proceedToPayBottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ProceedToPayBottomSheet.startRazorPayCheckout(this.sheet, view);
                return;
            // Any kind but 0, such as 1 or 7, ends here.
            default:
                ProceedToPayBottomSheet.dismissSheet(this.sheet, view);
                return;
        }
    }
}
