package com.google.firebase.dynamiclinks;

import android.net.Uri;

/** Stand-in for Firebase Dynamic Links' ShortDynamicLink (see FirebaseDynamicLinks): the link to share. */
public interface ShortDynamicLink {
    Uri getShortLink();
}
