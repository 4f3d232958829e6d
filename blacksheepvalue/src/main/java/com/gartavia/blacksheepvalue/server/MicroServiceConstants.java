/*
 * Holds relative path prefixes, one per backend service and API version, each ending in a slash so
 * ServerUrls can append an endpoint suffix directly: users/api/v2/ plus profile gives
 * users/api/v2/profile.
 */
package com.gartavia.blacksheepvalue.server;

public final class MicroServiceConstants {
  /**
   * The private constructor keeps this constants-only class from being instantiated.
   */
  private MicroServiceConstants() {
    // Do nothing
  }
 // User service base url
  public static final String USERS_LOGIN_SERVICE = "userlogin/api/v2/";
  /**
   * Versions are separate constants rather than replacements, so the v2 and v3 endpoints of one
   * service can be used side by side.
   */
  public static final String USERS_LOGIN_SERVICE_V3 = "userlogin/api/v3/";

  public static final String USERS_SERVICE = "users/api/v2/";
  // media service
  public static final String MEDIA_SERVICE = "medias/api/v2/";
  public static final String MEDIA_SERVICE_V3 = "medias/api/v3/";
  public static final String MEDIA_SERVICE_V4 = "medias/api/v4/";
  public static final String SEARCH_SERVICE = "search/elastic/";
  public static final String MEDIAHOME_SERVICE_V2 = "mediahome/api/v2/";
  public static final String MEDIA_SERIES_SERVICE = "mediaseries/api/v2/";
  // payment service
  public static final String PAYMENT_SERVICE = "payments/api/v2/";
  // medialive service
  public static final String MEDIALIVE_SERVICE = "medialive/api/v2/";
  // notification service.
  public static final String NOTIFICATION_SERVICE = "notifications/api/v2/";
  // analytics service.
  public static final String ANALYTICS_SERVICE = "analytics/api/v2/";
  // common service.
  public static final String COMMON_SERVICE = "common/api/v2/";
  // user action service.
  public static final String USER_ACTION_SERVICE = "useractions/api/v2/";
  /**
   * These are v3 prefixes; all but the media detail one have a v2 counterpart above.
   */
  public static final String MEDIA_DETAILS_SERVICE_V3 = "mediadetail/api/v3/";
  public static final String MEDIAHOME_SERVICE_V3 = "mediahome/api/v3/";
  public static final String MEDIA_SERIES_SERVICE_V3 = "mediaseries/api/v3/";
  public static final String MEDIALIVE_SERVICE_V3 = "medialive/api/v3/";

}
