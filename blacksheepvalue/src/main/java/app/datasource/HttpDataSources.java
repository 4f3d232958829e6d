/*
 * Asks an HttpDataSource.Factory for a new source and returns it typed as a plain DataSource.
 */
package app.datasource;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

public final class HttpDataSources {
   public static DataSource fromHttpFactory(HttpDataSource.Factory factory) {
      return factory.createDataSource();
   }
}
