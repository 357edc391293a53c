/*
 * Volley GET request that decodes the response body as JSON into the given responseType with Gson.
 * parseNetworkResponse turns the raw bytes into a typed result on Volley's worker side, and Volley
 * then hands successful results to deliverResponse, which forwards them to the success listener.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class ThemeRequest extends Request {
    private final Response.Listener successListener;
    private final Class responseType;
    private final Map headers;
    private final Gson parser;

    public ThemeRequest(String url, Class responseType, Map headers, Response.Listener successListener,
            Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.parser = new Gson();
        this.responseType = responseType;
        this.headers = headers;
        this.successListener = successListener;
    }

    @Override
    public Map getHeaders() throws AuthFailureError {
        // A null header map falls back to Volley's default headers.
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    protected void deliverResponse(Object response) {
        successListener.onResponse(response);
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        try {
            // The body is decoded as UTF-8 whatever charset the Content-Type header names.
            String json = new String(response.data, "UTF-8");
            Object result = parser.fromJson(json, responseType);
            // Cache metadata comes from the response headers, so Volley can cache and revalidate
            // the result.
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Encoding or JSON failures become a ParseError, which Volley routes to the error
            // listener instead of deliverResponse.
            return Response.error(new ParseError(e));
        } catch (JsonParseException e) {
            return Response.error(new ParseError(e));
        }
    }
}
