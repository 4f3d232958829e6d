/*
 * Static helper taking a load-error policy and a delay; its body performs nothing.
 */
package app.datasource;

import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

public final class LoadPolicies {
   public static void applyRetryDelay(LoadErrorHandlingPolicy policy, long delayMs) {
   }
}
