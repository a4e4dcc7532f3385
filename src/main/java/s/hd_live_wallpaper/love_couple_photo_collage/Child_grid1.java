/*
 * Shows a grid filled by ImageGridAdapter and opens SingleView1 for a tapped cell, passing the
 * cell's zero-based position under the extra key "id1".
 */
package s.hd_live_wallpaper.love_couple_photo_collage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

public class Child_grid1 extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.child_grid1);
		
		GridView gridview = (GridView) findViewById(R.id.gridview1);
		gridview.setAdapter(new ImageGridAdapter(this));
		
		
			gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Only the position travels with the intent; the row id argument is not used.
				Intent intent = new Intent(getApplicationContext(), SingleView1.class);
				intent.putExtra("id1", position);
				startActivity(intent);
			}
		});// gridview.setOnItemClickListener ends
	}

}
