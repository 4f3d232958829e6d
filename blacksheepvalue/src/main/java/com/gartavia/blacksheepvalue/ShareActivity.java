/*
 * Entry point for incoming share links: it routes each link to the matching screen and then closes
 * itself. Links on the dynamic-links domain are resolved asynchronously through Firebase Dynamic
 * Links. Other links are read directly from the intent and handled before the final finish. In
 * both paths the first path segment picks the target screen and the videoId query parameter
 * carries the identifier.
 */
package com.gartavia.blacksheepvalue;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.detailpage.view.DetailPageActivity;
import com.gartavia.blacksheepvalue.navigationdrawer.view.MainActivity;
import com.gartavia.blacksheepvalue.webseries.view.WebSeriesActivity;

public class ShareActivity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        // Without intent data nothing is routed and the activity just closes.
        if (getIntent().getData() != null) {

            // Matching is a substring test on the whole URI text, so the domain appearing anywhere
            // in the link sends it down the dynamic-link path.
            if (getIntent().getData().toString().contains(getString(R.string.dynamic_links_domain))) {
                FirebaseDynamicLinks.getInstance()
                        .getDynamicLink(getIntent())
                        .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                            @Override
                            public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                                // Get deep link from result (may be null if no link is found)
                                Uri deepLink = null;

                                // A resolved link with no path segments opens nothing; the
                                // activity still finishes below.
                                if (pendingDynamicLinkData != null && pendingDynamicLinkData.getLink() != null
                                        && !pendingDynamicLinkData.getLink().getPathSegments().isEmpty()) {
                                    deepLink = pendingDynamicLinkData.getLink();
                                    Intent intent;
                                    String videoId = deepLink.getQueryParameter("videoId");
                                    String sharedUrl = deepLink.getPathSegments().get(0) + " " + deepLink;
                                    // Web-series links are checked first and pass videoId as the
                                    // "type" extra, even when it is null or not numeric.
                                    if (getString(R.string.webseries).equalsIgnoreCase(deepLink
                                            .getPathSegments().get(0))) {

                                        intent = new Intent(ShareActivity.this, WebSeriesActivity.class);
                                        intent.putExtra("type", videoId);
                                        startActivityForResult(intent, 202);

                                    } else if (!TextUtils.isEmpty(videoId) && getString(R.string.video_text).
                                            equalsIgnoreCase(deepLink.getPathSegments().get(0))) {

                                        // Video links need a non-empty videoId. It is parsed once
                                        // per extra and stored as the same Integer under both the
                                        // video_id and reference keys, e.g. videoId "42" gives 42
                                        // twice.
                                        intent = new Intent(ShareActivity.this, DetailPageActivity.class);
                                        try {
                                            intent.putExtra(getResources().getString(R.string.video_id), Integer.parseInt(videoId));
                                            intent.putExtra(getResources().getString(R.string.reference), Integer.parseInt(videoId));

                                            startActivityForResult(intent, 202);
                                        } catch (NumberFormatException e) {
                                            // Not a decimal integer: there is no detail page to open.
                                        }

                                    } else {
                                        // Any other segment falls back to the main screen. With a
                                        // videoId it opens the audio live view for that slug and
                                        // also stores the share_to_radio preference; without one
                                        // it opens the main screen plainly.
                                        if (!TextUtils.isEmpty(videoId)) {
                                            AppController.storeBooleanPreferences("share_to_radio", true);
                                            intent = new Intent(ShareActivity.this,
                                                    MainActivity.class);
                                            intent.putExtra("live", "audio");
                                            intent.putExtra("slug", videoId);
                                            intent.putExtra("share_to_radio", true);

                                        } else {
                                            intent = new Intent(ShareActivity.this, MainActivity.class);

                                        }
                                        startActivityForResult(intent, 303);

                                    }
                                }
                                // Finishes right after launching, so this screen is not left on
                                // the back stack.
                                finish();
                            }
                        })
                        .addOnFailureListener(this, new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                // A failed resolution opens nothing.
                                finish();
                            }
                        });
                // The listeners finish the activity once the dynamic link is resolved.
                return;
            } else {
                // Plain links are routed only when videoId is present.
                String videoId = getIntent().getData().getQueryParameter("videoId");
                // The first path segment names the type, as in the links Utils builds.
                String type = getIntent().getData().getPathSegments().isEmpty() ? null
                        : getIntent().getData().getPathSegments().get(0);

                if (!TextUtils.isEmpty(videoId)) {

                    // The type check ignores case, as in the dynamic-link path.
                    if (!TextUtils.isEmpty(type) && getString(R.string.webseries).equalsIgnoreCase(type)) {
                        Intent intent = new Intent(this, WebSeriesActivity.class);
                        intent.putExtra("type", videoId);
                        startActivityForResult(intent, 202);

                    } else if (!videoId.isEmpty() &&
                            TextUtils.isDigitsOnly(videoId)) {
                        // Other types open the detail page only for all-digit ids, so "42" opens
                        // it while "4a2" is ignored and the activity just finishes.
                        Intent detailsIntent = new
                                Intent(this, DetailPageActivity.class);
                        detailsIntent.putExtra(getResources().getString(R.string.video_id), Integer.parseInt(videoId));
                        detailsIntent.putExtra(getResources().getString(R.string.reference), Integer.parseInt(videoId));
                        startActivityForResult(detailsIntent, 202);

                    }

                }


            }
        }
        // Covers missing data and plain links, whether or not anything was launched.
        finish();
    }


}
