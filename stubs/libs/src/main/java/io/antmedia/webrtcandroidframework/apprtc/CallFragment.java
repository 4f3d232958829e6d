package io.antmedia.webrtcandroidframework.apprtc;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the older Ant Media call-controls fragment, which webrtc-android-framework 2.17.1
 * (the one version served here) no longer has. The calling code only declares a field of this type,
 * so it is a fragment with no controls.
 */
public class CallFragment extends Fragment {
}
