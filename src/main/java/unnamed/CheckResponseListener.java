package unnamed;

import android.content.Context;
import android.text.TextUtils;

import app.theme.R;

import com.android.volley.Response;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to a new-content check; when an entry is dated today, it posts the
 * notification that matches the URL that was checked.
 */
final class CheckResponseListener implements Response.Listener<JSONObject>
{
  final String         checkUrl;
  final Context        context;

  CheckResponseListener( String checkUrl, Context context )
  {
    this.checkUrl = checkUrl;
    this.context = context;
  }

  @Override
  public void onResponse( JSONObject response )
  {
    // Must run first, because it resets and then sets hasNewContent, which the check below reads.
    handleNotificationData( response );

    if ( ThemeCheckLoader.hasNewContent && !TextUtils.isEmpty( this.checkUrl ) )
    {
      // Any other URL posts no notification, even when new content was found.
      if ( this.checkUrl.equals( ApiUrls.themeRecommendUrl ) )
      {
        NotificationHelper.showNotification( this.context,
            this.context.getString( R.string.themes_notification_content ), "recommend_themes" );
      }
      else
        if ( this.checkUrl.equals( ApiUrls.iconRecommendUrl ) )
        {
          NotificationHelper.showNotification( this.context,
              this.context.getString( R.string.icons_notification_content ), "recommend_iconpacks" );
        }
    }
  }

  public void handleNotificationData( JSONObject response )
  {
    // Reset so that a reply without a dated entry never reuses the previous result.
    ThemeCheckLoader.hasNewContent = false;
    try
    {
      if ( !TextUtils.isEmpty( response.toString() ) )
      {
        JSONArray jsonArr = response.getJSONArray( "data" );
        for ( int i = 0; i < jsonArr.length(); i++ )
        {

          JSONObject data = jsonArr.getJSONObject( i );
          if ( data != null )
          {
            // Each "t" value is compared with today's date as yyyy-MM-dd. The first match ends the
            // loop, so a later entry cannot clear the flag.
            if ( data.opt( "t" ) != null )
            {
              // 更换时间格式
              ThemeCheckLoader.hasNewContent =
                  DateFormatter.formatTime( Calendar.getInstance().getTimeInMillis(), "yyyy-MM-dd" )
                      .equals( data.get( "t" ) );

              if ( ThemeCheckLoader.hasNewContent )
              {
                break;
              }
            }
          }
        }
      }
    }
    catch ( JSONException e )
    {
      // A missing "data" array lands here and leaves the flag false.
      e.printStackTrace();
    }
  }

}
