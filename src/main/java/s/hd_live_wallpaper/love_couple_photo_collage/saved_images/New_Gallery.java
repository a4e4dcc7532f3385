/*
 * Shows the files of one fixed folder on external storage as a grid, newest first, each captioned
 * with when it was last changed, and lets the user open one image or multi-select several to
 * share, delete or start a slideshow. loadImages fills the static imageFiles and imagePaths in the
 * same sorted order, and GalleryAdapter reads both by grid position, so a grid position, an entry
 * of selectedPositions and an imageFiles index all name the same file. ChoiceModeListener keeps
 * selectedPositions and selectedCount in step with the grid's checked items while the contextual
 * action bar is open. Pressing back may first show a rating dialog whose "no thanks" choice is
 * stored in shared preferences.
 */
package s.hd_live_wallpaper.love_couple_photo_collage.saved_images;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

import s.hd_live_wallpaper.love_couple_photo_collage.R;
import s.hd_live_wallpaper.love_couple_photo_collage.material_buttonviews.ButtonRectangle7;

/**
 * 
 *class: It display images within specific folder(Love couple Photo collage) at external
 *          storage
 * 
 *feature: multi select ,detail like date, time with images
 */
public class New_Gallery extends AppCompatActivity {
	/**
	 * Set as the grid's empty view at the end of onCreate, so it shows in place of the grid
	 * whenever the adapter reports zero items.
	 */
	TextView emptyView;

	// define share images Array List
	ArrayList<Uri> shareUris = new ArrayList<Uri>();

	/**
	 * Built anew on each back press that shows it; the button listeners read this field to cancel
	 * it.
	 */
	private Dialog rateDialog;

	private GalleryAdapter adapter;

	/**
	 * Set true on the first back press and set false again by a runnable posted for 60 seconds
	 * later; while true, a further back press performs the default back action.
	 */
	private boolean exitPending = false;
	/**
	 * Mirrors gridView.getCheckedItemCount() after each check change; it picks the singular or
	 * plural delete message and gates the slideshow at two or more items.
	 */
	private int selectedCount;
	Point thumbnailSize;

	// SharedPreferences manger
	SharedPreferences prefs;
	// rate us preffrence varible
	public final String prefsName = "rate_dailog_";

	// paths of the loaded images
	static ArrayList<String> imagePaths = new ArrayList<String>();
	// grid view showing the images
	public static GridView gridView;
	// file Array (Image file)
	static File[] imageFiles;

	// view holder of the last created grid item
	private GalleryAdapter.ViewHolder holder;

	// positions of the selected grid items
	static ArrayList<Integer> selectedPositions = new ArrayList<Integer>();

	// decode a downscaled thumbnail of the image file
	private Bitmap decodeThumbnail(File file) {
		// Stays null if opening or reading the file throws IOException, because the catch block
		// does nothing, so the caller then receives null.
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options o = new BitmapFactory.Options();
			// Bounds-only pass: fills outWidth and outHeight without allocating pixels, so the
			// sample size can be chosen before the real decode.
			o.inJustDecodeBounds = true;
			// decode image
			FileInputStream in = new FileInputStream(file);
			BitmapFactory.decodeStream(in, null, o);
			in.close();
			int scale = 1;
			// Doubles the sample size while halving again would still keep both sides at least 70
			// pixels. For a 1000x800 image: 500x400 passes (scale 2), 250x200 passes (4), 125x100
			// passes (8), then 62x50 fails, so it decodes at scale 8 to about 125x100.
			while (o.outWidth / scale / 2 >= 70 && o.outHeight / scale / 2 >= 70)
			{
				scale *= 2;
			}
			// decode image with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;

			in = new FileInputStream(file);
			bitmap = BitmapFactory.decodeStream(in,
					null, o2);
			in.close();

		} catch (IOException e) {
		}

		return bitmap;

	}

	private void setupToolbar() {
		// initilization
		setContentView(R.layout.activity_camera_capture2);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayOptions(14);
		Drawable drawable = getResources().getDrawable(
				R.drawable.ic_arrow_back_white_24dp);
		drawable.setColorFilter(getResources().getColor(
				android.R.color.white), PorterDuff.Mode.SRC_ATOP);

		getSupportActionBar().setHomeAsUpIndicator(drawable);

	}

	@Override
	public void setSupportActionBar(Toolbar toolbar) {
		getDelegate().setSupportActionBar(toolbar);
	}

	@Override
	public android.support.v7.app.ActionBar getSupportActionBar() {
		return getDelegate().getSupportActionBar();
	}

	// load images
	public void loadImages() {
		// arraylist Remove all images form imagesPath (images path List)
		imagePaths.removeAll(imagePaths);
		// load images
		File file = new File(Environment.getExternalStorageDirectory(),
				"Love couple Photo collage");

		// checking directory of the app folder
		if (file.isDirectory()) {

			// listFiles returns every entry in the folder, subdirectories included. If the folder
			// is missing, imagePaths stays empty after the clear above while imageFiles keeps
			// whatever it held before.
			imageFiles = file.listFiles();
			// Sort images by last modified date, newest first
			Arrays.sort(imageFiles, new Comparator<Object>() {

				@Override
				public int compare(Object o1, Object o2) {

					// Returns -1 when o1 is newer, so the most recently modified file sorts first;
					// equal timestamps keep an order of 0.
					if (((File) o1).lastModified() > ((File) o2)
							.lastModified()) {
						return -1;
					} else if (((File) o1).lastModified() < ((File) o2)
							.lastModified()) {
						return 1;
					} else {
						return 0;
					}
				}

			});
			// add list of images to imagesPath
			for (int i = 0; i < imageFiles.length; i++) {

				// Paths are added in the sorted order, so imagePaths.get(i) and imageFiles[i]
				// refer to the same file.
				imagePaths.add(imageFiles[i].getAbsolutePath());

			}

		}
	}

	@Override
	public void onBackPressed() {

		// The selection is cleared on every back press, before deciding whether to exit or show
		// the dialog.
		selectedPositions.removeAll(selectedPositions);
		overridePendingTransition(R.anim.left_in, R.anim.right_out);
		// A second press within the 60-second window skips the dialog and performs the normal back
		// action.
		if (exitPending)
			super.onBackPressed(); // once this has been triggered, allow
									// standard action
		else {

			exitPending = true;

			Handler handler = new Handler();
			Runnable runnable = new Runnable() {

				@Override
				public void run() {
					exitPending = false;
				}
			};

			// if the user doesn't tap back again within 60 seconds, reset the exit
			// pending boolean
			handler.postDelayed(runnable, 60000L);

			// The key "rate_freference" defaults to true, so the dialog keeps appearing on the
			// first back press until the user picks "no thanks".
			prefs = this.getSharedPreferences(prefsName, MODE_PRIVATE);

			if (prefs.getBoolean("rate_freference", true)) {

				rateDialog = new Dialog(this);
				rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				rateDialog.setContentView(R.layout.rateus_dailog);
				rateDialog.getWindow()
						.getAttributes().windowAnimations = R.style.DialogAnimation2;
				// Stretches the dialog to the full width of the window, with its height wrapping
				// the content.
				rateDialog.getWindow()
						.setLayout(LayoutParams.MATCH_PARENT,
								LayoutParams.WRAP_CONTENT);

				ButtonRectangle7 rate_button = (ButtonRectangle7) rateDialog
						.findViewById(R.id.rateus);
				ButtonRectangle7 notnow_button = (ButtonRectangle7) rateDialog
						.findViewById(R.id.later);
				ButtonRectangle7 notagain_button = (ButtonRectangle7) rateDialog
						.findViewById(R.id.nothanks);

				rate_button.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(final View view) {

						rateDialog.cancel();

						Uri uri = Uri.parse("market://details?id=s.hd_live_wallpaper.love_couple_photo_collage");
						Intent viewIntent = new Intent("android.intent.action.VIEW",
										uri);
						startActivity(viewIntent); // to open the store page

						// Each of the three dialog buttons closes the dialog and finishes the
						// activity. Dismissing the dialog another way leaves the screen open with
						// exitPending still set.
						New_Gallery.this.finish();

					}
				});
				notnow_button.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(final View view) {

						rateDialog.cancel();

						New_Gallery.this.finish();

					}
				});
				notagain_button.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(final View view) {
						/*
						 * rate dailog preffrence set the boolean here
						 * (store in shared preferenc )________________
						 */

						rateDialog.cancel();
						rateDialog.cancel();
						// Storing false makes later first back presses take the else branch below
						// and close at once.
						SharedPreferences.Editor editor = prefs.edit();
						editor.putBoolean("rate_freference", false);
						editor.commit();

						New_Gallery.this.finish();

					}
				});

				rateDialog.show(); // to show the dialog
			}

			else {
				// With the dialog turned off, the first back press closes the screen straight
				// away.
				super.onBackPressed();

				return;

			}

		}

	}

	/**
	 * Drives the grid's contextual action bar: it tracks which positions are checked and handles
	 * the share, delete and slideshow actions on them.
	 */
	public class ChoiceModeListener implements AbsListView.MultiChoiceModeListener {

		@Override
		public boolean onActionItemClicked(final ActionMode mode,
				MenuItem item) {
			switch (item.getItemId()) {
			case R.id.share1:

				// Empties the previous share list so that only the current selection is sent.
				shareUris.removeAll(shareUris);

				// share the selected items

				for (int i = 0; i < selectedPositions.size(); i++) {
					// Each selected grid position indexes imageFiles directly. The URIs follow the
					// order in which the items were checked.
					shareUris.add(Uri
							.fromFile(imageFiles[selectedPositions.get(i)]));

				}
				// share using parcelable data or file

				Intent shareIntent = new Intent();

				shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
				// set extra data
				shareIntent
						.putParcelableArrayListExtra(
								Intent.EXTRA_STREAM,
								shareUris);
				// The wildcard type lets any receiving app that accepts a stream of files take the
				// share.
				shareIntent.setType("*/*");
				startActivity(Intent.createChooser(shareIntent,
						"Share images to.."));

				// The selection is cleared before the mode ends; onDestroyActionMode clears it
				// again and refreshes the grid.
				selectedPositions.removeAll(selectedPositions);

				mode.finish();

				break;
			case R.id.delete1:
				final Dialog mDialog = new Dialog(New_Gallery.this);
				mDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				mDialog.setContentView(R.layout.custom_dialog);
				// Not cancelable, so only the two buttons below can close the confirmation.
				mDialog.setCancelable(false);

				TextView text = (TextView) mDialog.findViewById(R.id.message);
				// set message content
				switch (selectedCount) {
				case 1:

					text.setText(Html
							.fromHtml("<font color='#000000'>Are you sure you want to delete this image?</font>"));

					break;
				default:
					text.setText(Html
							.fromHtml("<font color='#000000'> Are you sure you want to delete this </font>"
									+ ""
									+ "</font>"
									+ "<font color='#000000'>"
									+ selectedCount
									+ "<font color='#000000'> images? </font>"));
					break;
				}

				mDialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(android.graphics.Color.TRANSPARENT));
				View positiveButton = mDialog
						.findViewById(R.id.positive_button);
				positiveButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						mDialog.cancel();
						// deleted selected items
						for (int i = 0; i < selectedPositions.size(); i++) {

							// deleting selected items one by one
							File file = new File(imageFiles[selectedPositions
									.get(i)].getAbsolutePath());
							// The boolean result of delete is not checked. The broadcast asks the
							// media scanner to rescan the path so media indexes can drop the
							// removed file.
							file.delete();
							sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
											Uri.fromFile(imageFiles[selectedPositions
													.get(i)])));
						}
						// Rather than refreshing the adapter, the activity starts a new copy of
						// itself and finishes this one, so onCreate reloads the folder without the
						// deleted files.
						New_Gallery.this.startActivity(new Intent(
								New_Gallery.this
										.getApplicationContext(),
								New_Gallery.class));
						mode.finish();
						New_Gallery.this.finish();
					}
				});
				View negativeButton = mDialog
						.findViewById(R.id.negative_button);
				negativeButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						mDialog.dismiss();
					}
				});
				mDialog.show();

				break;
			case R.id.slideshow:
				// The slideshow needs at least two checked items. Its intent carries no extras.
				if (selectedCount >=2) {
					// show slide show of selected items

					Intent intent = new Intent(New_Gallery.this
							.getApplicationContext(), Slide_show.class);
					New_Gallery.this.startActivity(intent);

					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
				} else {
					// show toast

					Toast toast = Toast.makeText(getApplicationContext(),
							"Minimum two images to show", Toast.LENGTH_SHORT);
					// A plain TextView replaces the toast's default layout to apply the custom
					// background, padding and white text.
					TextView view = new TextView(getApplicationContext());
					view.setText("Minimum two images to show");
					toast.setView(view);

					view.setPadding(30, 30, 30, 30);
					view.setBackgroundResource(R.drawable.custom_toast);
					view.setTextColor(Color.WHITE);
					toast.show();

				}
				break;
			}

			// Every item id, including ones not matched above, is reported as handled.
			return true;
		}

		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			// Inflate the menu for the CAB

			mode.setTitle("Select Items");
			// The mode begins with the long-pressed item already checked, hence the starting
			// subtitle of one item.
			mode.setSubtitle("1 item selected");
			// The app bar stays hidden while the contextual bar is shown and reappears in
			// onDestroyActionMode.
			getSupportActionBar().hide();

			MenuInflater inflater = mode.getMenuInflater();
			inflater.inflate(R.menu.multi, menu);
			return true;
		}

		@Override
		public void onDestroyActionMode(ActionMode mode) {
			selectedPositions.removeAll(selectedPositions);
			getSupportActionBar().show();
			// Here you can make any necessary updates to the activity when
			// the CAB is removed. By default, selected items are
			// deselected/unchecked.
			adapter.notifyDataSetChanged();
		}

		@Override
		public void onItemCheckedStateChanged(ActionMode mode, int position,
				long id, boolean checked) {
			// Here you can do something when items are selected/de-selected,

			// such as update the title in the CAB
			selectedCount = gridView.getCheckedItemCount();
			// Positions are kept in the order they were checked. Unchecking removes by
			// Integer.valueOf so that the value is removed, not the element at that index:
			// remove(5) on an int would drop the sixth entry instead.
			if (checked) {
				selectedPositions.add(position);
			} else {
				selectedPositions.remove(Integer.valueOf(position));
			}

			// The subtitle follows the grid's checked count, for example "4 items selected" after
			// checking four items.
			switch (selectedCount) {
			case 1:
				mode.setSubtitle("1 item selected");
				break;
			default:
				mode.setSubtitle(selectedCount + " items selected");
				break;
			}
		}

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			return true;
		}

	}

	/**
	 * Supplies one grid cell per loaded path, with a thumbnail and a last-modified caption. Item i
	 * maps to imagePaths[i] and imageFiles[i].
	 */
	public class GalleryAdapter extends BaseAdapter {
		Context context;
		private LayoutInflater inflater = null;

		public GalleryAdapter(New_Gallery staging) {

			context = staging;

			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		@Override
		public int getCount() {
			// Counts imagePaths, so a missing or empty folder gives zero cells and the empty view
			// shows.
			return imagePaths.size();
		}

		@Override
		public Object getItem(int i) {
			return imageFiles[i];
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewgroup) {

			// Each call inflates a new cell and a new holder without using the recycled view. The
			// outer holder field always points at the most recently built cell.
			holder = new ViewHolder();
			View vi;
			vi = inflater.inflate(R.layout.program_list11, null);
			holder.titleView = (TextView) vi.findViewById(R.id.textView1);
			holder.thumbnailView = (ImageView) vi.findViewById(R.id.imageView1);

			// get date for each images

			Date lastModDate = new Date(new File(imagePaths.get(i))
					.lastModified());

			// The caption is the abbreviated month, the unpadded day of the month, then the
			// 12-hour time with seconds and an AM/PM marker.
			String s = (String) DateFormat.format("MMM", lastModDate);
			// convert time from given date
			SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

			String timeFormated = format.format(lastModDate);

			holder.titleView.setText((CharSequence) (s + " "
					+ lastModDate.getDate() + " " + timeFormated));

			// I made this for display thumnnail images

			holder.thumbnailView
					.setImageBitmap(decodeThumbnail(new File(imagePaths.get(i))));

			// The thumbnail is decoded on the calling thread for every cell that is built.
			return vi;

		}

		/**
		 * Holds the caption and thumbnail views of one grid cell.
		 */
		public class ViewHolder {
			TextView titleView;
			ImageView thumbnailView;

		}

	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// view xml link
		setContentView(R.layout.activity_camera_capture2);
		// setting tile of appPage
		setTitle("App Gallery");

		// Images are loaded before the adapter is created, so the first getCount already sees the
		// sorted list.
		loadImages();
		// setupToolbar calls setContentView again, replacing the views from the call above, so
		// every lookup after this runs against the new hierarchy.
		setupToolbar();
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()

				.addTestDevice("YOUR_TEST_DEVICE_ID").build();
		adView.loadAd(adRequest);

		ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// The banner is hidden when there is no active network connection, or when the connection
		// is neither connected nor connecting.
		if ((activeNetwork == null || !activeNetwork.isConnectedOrConnecting()))
			adView.setVisibility(View.GONE);

		gridView = (GridView) findViewById(R.id.sdcard);
		emptyView = (TextView) this.findViewById(R.id.textempty);
		gridView.invalidateViews();
		thumbnailSize = new Point();
		thumbnailSize.set(200, 200);

		// shared preference assign to prefs class
		prefs = this
				.getSharedPreferences(prefsName, MODE_PRIVATE);

		adapter = new GalleryAdapter(New_Gallery.this);

		gridView.setAdapter(adapter);
		// In modal multi-choice mode, a long press starts the action mode handled by
		// ChoiceModeListener, and later taps toggle items.
		gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
		gridView.setMultiChoiceModeListener(new ChoiceModeListener());

		// A tap passes the grid position, which follows the same newest-first order as imagePaths
		// and imageFiles, then finishes this screen.
		gridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// handle on each click action
				// opening intent
				Intent intent1 = new Intent(getApplicationContext(),
						ImageViewPager.class);
				// passing current pisiton
				intent1.putExtra("position", position);
				// start activity
				New_Gallery.this.startActivity(intent1);
				// current class finish
				New_Gallery.this.finish();

			}
		});
		gridView.setEmptyView(emptyView);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		// The toolbar's up arrow goes through onBackPressed, so it follows the same double-press
		// and rating-dialog logic.
		case android.R.id.home:
			this.onBackPressed();

			break;

		}
		// The superclass handler runs for every item, including the home item handled above.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		// Nothing is reloaded on resume; the folder is read only in onCreate.
		super.onResume();

	}

}
