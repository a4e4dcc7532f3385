/*
 * Refreshes every home-screen widget instance the system passes in with the widget layout, making
 * its image open MainPage when tapped. One RemoteViews and one PendingIntent are shared by all the
 * ids in a single updateAppWidget call.
 */
package s.hd_live_wallpaper.love_couple_photo_collage;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class WatchWidget extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {

		RemoteViews updateViews = new RemoteViews(context.getPackageName(),
				R.layout.widget);
		
		Intent emp=new Intent(context,MainPage.class);
		
		PendingIntent p=PendingIntent.getActivity(context, 0, emp, 0);
		
		updateViews.setOnClickPendingIntent(R.id.image, p);
		
		appWidgetManager.updateAppWidget(appWidgetIds, updateViews);

	}
}
