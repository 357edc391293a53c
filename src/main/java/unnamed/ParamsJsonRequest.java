package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONObject;

/**
 * Appends the device query to the URL and also returns it from getParams.
 */
final class ParamsJsonRequest extends JsonObjectRequest
{
  final Context  context;

  ParamsJsonRequest( String url, JSONObject jsonRequest,
      Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, Context context )
  {
    // The URL must not carry its own query, because a "?" is added here.
    super( url + DeviceInfo.getQueryString( context ), jsonRequest, listener, errorListener );

    this.context = context;
  }

  @Override
  protected Map<String, String> getParams()
  {
    return DeviceInfo.getParams( this.context );
  }
}
