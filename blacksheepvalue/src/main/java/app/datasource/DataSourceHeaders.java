/*
 * Returns an empty map for any given data source, without reading the source.
 */
package app.datasource;

import com.google.android.exoplayer2.upstream.DataSource;

import java.util.Collections;
import java.util.Map;

public final class DataSourceHeaders {
   public static Map getResponseHeaders(DataSource source) {
      return Collections.emptyMap();
   }
}
