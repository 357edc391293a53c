/*
 * Volley error callback that holds a NotificationReceiver. Its handler body is empty, so request
 * errors lead to no action.
 */
package unnamed;

import app.selravio.launcher.theme.lib.receiver.NotificationReceiver;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class NotificationErrorListener implements Response.ErrorListener {

    final NotificationReceiver receiver;

    public NotificationErrorListener(NotificationReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
