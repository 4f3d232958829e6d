/*
 * Returns the given Uri unchanged; the resolver argument is not consulted.
 */
package app.datasource;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.ResolvingDataSource;

public final class UriResolvers {
   public static Uri resolveUri(ResolvingDataSource.Resolver resolver, Uri original) {
      return original;
   }
}
