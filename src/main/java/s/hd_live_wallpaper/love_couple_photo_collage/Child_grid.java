/*
 * Shows a grid filled by FrameImages and opens SingleView for a tapped cell, passing the cell's
 * zero-based position under the extra key "id9".
 */
package s.hd_live_wallpaper.love_couple_photo_collage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

public class Child_grid extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.child_grid);
		
		GridView gridview = (GridView) findViewById(R.id.gridview001);
		gridview.setAdapter(new FrameImages(this));
		
		
			gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The intent is built from the application context, but startActivity is called on
				// this activity, so no new-task flag is needed.
				Intent i = new Intent(getApplicationContext(), SingleView.class);
				i.putExtra("id9", position);
				startActivity(i);
			}
		});// gridview.setOnItemClickListener ends
	}

	
}
