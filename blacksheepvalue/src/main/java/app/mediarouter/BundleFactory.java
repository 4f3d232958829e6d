/*
 * Builds a new Bundle holding exactly one string entry under the given key, so each call returns a
 * separate bundle.
 */
package app.mediarouter;

import android.os.Bundle;

public final class BundleFactory {
    public static Bundle createStringBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
