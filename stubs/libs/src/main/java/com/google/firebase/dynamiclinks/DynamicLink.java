/*
 * Builds a dynamic link locally as a plain https URI. Each setter appends its query parameters to
 * one Uri.Builder in call order, so calling a setter twice adds its parameters twice.
 * buildDynamicLink throws IllegalStateException unless both setLink and setDynamicLinkDomain were
 * called. Social tags that are null or empty are left out, as is an unset app store id.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase Dynamic Links' DynamicLink and its builders (see FirebaseDynamicLinks): a
 * link on the app's link domain, https://domain/?link=deep-link&amp;apn=...&amp;ibi=...&amp;isi=...&amp;st=...&amp;sd=...&amp;si=...,
 * each parameter the app set carried in it.
 */
public final class DynamicLink {
    static final String LINK = "link";
    private final Uri uri;

    private DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static final class Builder {
        private final Uri.Builder uri = new Uri.Builder().scheme("https").path("/");
        private boolean hasDomain, hasLink;
        private Uri longLink;

        Builder() {
        }

        public Builder setLink(Uri link) {
            uri.appendQueryParameter(LINK, link.toString());
            hasLink = true;
            return this;
        }

        public Builder setDynamicLinkDomain(String domain) {
            uri.authority(domain);
            hasDomain = true;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters parameters) {
            uri.appendQueryParameter("apn", parameters.packageName);
            return this;
        }

        public Builder setIosParameters(IosParameters parameters) {
            uri.appendQueryParameter("ibi", parameters.bundleId);
            if (parameters.appStoreId != null) {
                uri.appendQueryParameter("isi", parameters.appStoreId);
            }
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters parameters) {
            add("st", parameters.title);
            add("sd", parameters.description);
            add("si", parameters.imageUrl == null ? null : parameters.imageUrl.toString());
            return this;
        }

        private void add(String name, String value) {
            if (value != null && !value.isEmpty()) {
                uri.appendQueryParameter(name, value);
            }
        }

        public Builder setLongLink(Uri longLink) {
            this.longLink = longLink;
            return this;
        }

        public DynamicLink buildDynamicLink() {
            if (!hasDomain || !hasLink) {
                throw new IllegalStateException("A dynamic link needs a link and a link domain.");
            }
            return new DynamicLink(uri.build());
        }

        /** The link to share: the long link set, else the one these parameters make (nothing shortens it here). */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            // Unlike Firebase, which sends the parameters to its service for a short link, this
            // returns an already completed task. A missing link or domain comes back as a failed
            // task instead of a throw.
            try {
                final Uri link = longLink != null ? longLink : buildDynamicLink().getUri();
                return Tasks.forResult(new ShortDynamicLink() {
                    @Override
                    public Uri getShortLink() {
                        return link;
                    }
                });
            } catch (IllegalStateException e) {
                return Tasks.forException(e);
            }
        }
    }

    public static final class AndroidParameters {
        final String packageName;

        private AndroidParameters(String packageName) {
            this.packageName = packageName;
        }

        public static final class Builder {
            private final String packageName;

            public Builder(String packageName) {
                this.packageName = packageName;
            }

            public AndroidParameters build() {
                return new AndroidParameters(packageName);
            }
        }
    }

    public static final class IosParameters {
        final String bundleId, appStoreId;

        private IosParameters(String bundleId, String appStoreId) {
            this.bundleId = bundleId;
            this.appStoreId = appStoreId;
        }

        public static final class Builder {
            private final String bundleId;
            private String appStoreId;

            public Builder(String bundleId) {
                this.bundleId = bundleId;
            }

            public Builder setAppStoreId(String appStoreId) {
                this.appStoreId = appStoreId;
                return this;
            }

            public IosParameters build() {
                return new IosParameters(bundleId, appStoreId);
            }
        }
    }

    public static final class SocialMetaTagParameters {
        final String title, description;
        final Uri imageUrl;

        private SocialMetaTagParameters(String title, String description, Uri imageUrl) {
            this.title = title;
            this.description = description;
            this.imageUrl = imageUrl;
        }

        public static final class Builder {
            private String title, description;
            private Uri imageUrl;

            public Builder setTitle(String title) {
                this.title = title;
                return this;
            }

            public Builder setDescription(String description) {
                this.description = description;
                return this;
            }

            public Builder setImageUrl(Uri imageUrl) {
                this.imageUrl = imageUrl;
                return this;
            }

            public SocialMetaTagParameters build() {
                return new SocialMetaTagParameters(title, description, imageUrl);
            }
        }
    }
}
