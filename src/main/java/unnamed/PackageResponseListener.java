/*
 * Volley success callback that reads the pkg string from a JSON response and saves it through
 * AppHelper.saveHomePackage.
 */
package unnamed;

import android.content.Context;

import app.selravio.launcher.theme.lib.receiver.NotificationReceiver;

import com.android.volley.Response;

import org.json.JSONObject;

public class PackageResponseListener implements Response.Listener<JSONObject> {

    final Context context;
    final NotificationReceiver receiver;

    public PackageResponseListener(NotificationReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }

    public void handleResponse(JSONObject response) {
        // A missing or non-string pkg value, or any exception thrown while saving, is caught and
        // dropped with no further action.
        try {
            String pkg = response.getString("pkg");
            AppHelper.saveHomePackage(context, pkg);
        } catch (Exception e) {
        }
    }
}
