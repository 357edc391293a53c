/*
 * Volley error callback: logs the failure, then marks ThemeCheckLoader as having no new content.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class CheckErrorListener implements Response.ErrorListener
{
  @Override
  public void onErrorResponse( VolleyError error )
  {
    EventLogger.trackEvent( "xlb", "onErrorResponse:" );
    ThemeCheckLoader.hasNewContent = false;
  }
}
