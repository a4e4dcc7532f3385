/*
 * Runs the single-photo collage screen: a frame chosen by the launch intent's "id9" index sits
 * over a photo the user takes with the camera or picks from the gallery, decoded at reduced size
 * into the static currentBitmap and shown in imageView under ImageTouchListener. Text and sticker
 * buttons open TextActivity and Sticker_frame, sometimes behind an interstitial ad paced by
 * MainPage's static count and timer flag. Save, share and wallpaper first clear the marks of
 * TextActivity.canvas and Sticker_frame.photoCanvas, then capture the static mainLayout through
 * the static helpers. Request code 1 is the camera, 2 the gallery and 0 the wallpaper screen,
 * whose result is ignored.
 */
package s.hd_live_wallpaper.love_couple_photo_collage;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import util.ImageSaver;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Random;

public class SingleView extends Activity 
{
	
	Button pickButton,setWallButton,saveButton,shareButton,textButton,stickersButton;
	ImageView imageView;
	Animation buttonAnimation;
	private String photoPath;
	LinearLayout linearLayout;
	/**
	 * Static and shared: it holds the last photo loaded here, is replaced by the captured
	 * composition in setAsWallpaper, and is overwritten again on every new pick.
	 */
	static Bitmap currentBitmap;
	/**
	 * Static, set in onCreate; the capture helpers draw this layout with all its children, so
	 * every view placed in it ends up in saved, shared and wallpaper images.
	 */
	public static RelativeLayout mainLayout;
	
	public static int pendingType;
	public static int pendingTarget;
	
	int screenWidth, screenHeight; 
	
	
	
	/**
	 * Uses four bytes per pixel, so a 720 by 1000 layout needs 2,880,000 bytes. Returns null for a
	 * null view and also when creation or drawing throws, for example for an unmeasured view whose
	 * size is zero, since createBitmap rejects a zero width or height.
	 */
	public static Bitmap captureView(View view)
	{
	     Bitmap mutBitmap = null;
	     if (view != null)
	     {
	       try 
	       {
	         mutBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
	         Canvas canvas = new Canvas(mutBitmap);
	         view.draw(canvas);
	       } 
	       catch (Exception ex) 
	       {
	       } 
	     }
	     return mutBitmap;
	  }
	
	/**
	 * The toast is shown after the write, so a failed save does not claim success.
	 */
	static void saveToGallery(Context context, Bitmap bm)
    {
    	
    	// The folder lies directly under the external storage root; mkdirs just returns false when
    	// it already exists.
    	File path = Environment.getExternalStorageDirectory();
 	    File dir = new File(path.getAbsolutePath() + "/Love couple Photo collage/");
 	    dir.mkdirs();
 	    // Names run from 0 to 9999. A number already in use is drawn again, so no earlier image
 	    // is replaced.
 	    String fileName = "Image-" + new Random().nextInt(10000) + ".jpg";
         File outFile = new File(dir, fileName);
         while (outFile.exists()) 
         {
               outFile = new File(dir, "Image-" + new Random().nextInt(10000) + ".jpg");
         }
         try 
         {
             FileOutputStream out = new FileOutputStream(outFile);
             // JPEG has no alpha channel, so transparent parts of the capture come out as solid
             // pixels.
             bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
                 out.flush();
                 out.close();
             Toast.makeText(context.getApplicationContext(), "Image is saved to App Gallery", Toast.LENGTH_SHORT).show();
         } 
         catch (Exception e) 
         {
              e.printStackTrace();
         }
         
         // The scan runs whether or not the write succeeded; the empty callback means nothing
         // waits for it.
         MediaScannerConnection.scanFile(context,new String[] { outFile.toString() }, null,
              new MediaScannerConnection.OnScanCompletedListener() 
             {
             public void onScanCompleted(String path, Uri uri) 
             {
             }
        });
    }

	/**
	 * Copies the composed layout, saves it and hands it to the wallpaper service, then opens the
	 * live-wallpaper screen. The Save, Share and Wallpaper buttons of SingleView and SingleView1 call
	 * these three with their own mainLayout.
	 */
	@SuppressLint("InlinedApi") 
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	static void setAsWallpaper(Activity activity, RelativeLayout mainLayout)
	{
	        	// The drawing cache can be null, for example for a layout of zero size; the
	        	// resulting exception lands in the empty catch below and nothing is saved.
	        	mainLayout.setDrawingCacheEnabled(true);
	        	mainLayout.buildDrawingCache();
				Bitmap drawingbitmap  = mainLayout.getDrawingCache();
				
				try 
				{
					// The snapshot is copied because destroyDrawingCache below releases the cache;
					// ImageSaver and the service keep the copy.
					currentBitmap = Bitmap.createBitmap(drawingbitmap.getWidth(),drawingbitmap.getHeight(), Bitmap.Config.ARGB_8888);
					Canvas cv = new Canvas(currentBitmap);	

					Drawable d = new BitmapDrawable(drawingbitmap);
					d.setBounds(0, 0, drawingbitmap.getWidth(), drawingbitmap.getHeight());
					d.draw(cv);
					ImageSaver.save(activity.getApplicationContext(), currentBitmap);
					// The service reads this static field, so it is set before the wallpaper
					// screen opens; when the capture fails, the field keeps its earlier bitmap and
					// the screen still opens.
					Love_couple_photo_collage_Service.backgroundBitmap =currentBitmap;
					mainLayout.destroyDrawingCache();	
					
				} catch (Exception e) {}
	        	
	        	
	        	Intent intent = new Intent();
	        	// SDK_INT above 16 means API 17 and later, which open this service's wallpaper
	        	// screen directly; older devices get the general live-wallpaper list plus a custom
	        	// toast built from photo_toast.
	        	if(Build.VERSION.SDK_INT > 16)
		        {
		        	intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			        String packageName = Love_couple_photo_collage_Service.class.getPackage().getName(); 
			        String className = Love_couple_photo_collage_Service.class.getCanonicalName();    
			        ComponentName componentToLaunch = new ComponentName(packageName, className);
			        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,componentToLaunch);
		        }
		        else
		        {
		        	intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
		            LayoutInflater inflater = activity.getLayoutInflater();
				    View layout = inflater.inflate(R.layout.photo_toast, (ViewGroup) activity.findViewById(R.id.custom_toast_layout));
				    Toast toast = new Toast(activity.getApplicationContext());
				    toast.setDuration(Toast.LENGTH_SHORT);
				    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				    toast.setView(layout);
				    toast.show();
		        }
		        // Request code 0 matches no case in onActivityResult, so returning from this
		        // screen changes nothing.
		        activity.startActivityForResult(intent, 0);
	}

	static void shareComposition(final Activity activity, final RelativeLayout mainLayout)
	{
					// Posting defers the capture to a later pass of the UI queue, after the
					// caller's clearing calls. The measured size is also available by then.
					mainLayout.post(new Runnable() 
					{
					    @Override public void run() 
					    {
					    Bitmap bitmap = captureView(mainLayout);
					    if (bitmap != null) 
					    {
					    try 
					    {
					     // insertImage adds the capture to the shared media store and returns a
					     // content URI string; the whole share sits in one catch, so any failure,
					     // a failed insert included, ends quietly with no chooser.
					     Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(),bitmap,"Love couple Photo collage", null));
					     Intent share = new Intent(Intent.ACTION_SEND);
					     share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					     share.setType("image/png");
					     share.putExtra(Intent.EXTRA_SUBJECT, "You will definitely have Good Images");
					     share.putExtra(Intent.EXTRA_STREAM, uri);
					     activity.startActivity(Intent.createChooser(share, "Send via"));
					    } 
					    catch (Exception e) {}
					    } 
					    }
					    });
	}

	/**
	 * Same capture as setAsWallpaper into a local bitmap, leaving currentBitmap and the service
	 * alone, and written twice: through ImageSaver and as a numbered JPEG in the gallery folder.
	 */
	static void saveComposition(Activity activity, RelativeLayout mainLayout)
	{
				mainLayout.setDrawingCacheEnabled(true);
				mainLayout.buildDrawingCache();
				Bitmap drawingbitmap  = mainLayout.getDrawingCache();
				
				try 
				{
					Bitmap bitmap = Bitmap.createBitmap(drawingbitmap.getWidth(),drawingbitmap.getHeight(), Bitmap.Config.ARGB_8888);
					Canvas cv = new Canvas(bitmap);	

					Drawable d = new BitmapDrawable(drawingbitmap);
					d.setBounds(0, 0, drawingbitmap.getWidth(), drawingbitmap.getHeight());
					d.draw(cv);
					ImageSaver.save(activity.getApplicationContext(), bitmap);
					// The cache can go before saveToGallery because the image now lives in the
					// separate copy.
					mainLayout.destroyDrawingCache();	
					saveToGallery(activity, bitmap);
				} catch (Exception e) 
				{
				}
	}
	
	/**
	 * onActivityResult already runs on the UI thread, so runOnUiThread executes the body at once
	 * and currentBitmap is set before the caller shows it.
	 */
	private void loadPhoto(String fileUrl) 
    { 
        final String myUrl = fileUrl;
        runOnUiThread(new Runnable() 
        { 
           @Override 
            public void run() 
            {
           
        // If this returns null, the rotation and the write below both throw and are caught,
        // leaving currentBitmap null.
        currentBitmap = decodeScaled(myUrl);
        
        Matrix matrix = new Matrix();
        try 
        {
        	ExifInterface exif = new ExifInterface(myUrl);
        	int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        		
        	// The EXIF tag tells how far the stored pixels are turned, and the matching rotation
        	// makes them upright: a 1000 by 750 bitmap tagged ROTATE_90 becomes 750 by 1000. Flip
        	// and unknown tags take the default branch, which keeps the pixels unturned; an
        	// unreadable file skips rotation through the catch.
        	switch(orientation)
        	{
                    case ExifInterface.ORIENTATION_ROTATE_90:
                                    matrix.postRotate(90);
                                    currentBitmap = Bitmap.createBitmap(currentBitmap, 0, 0, currentBitmap.getWidth(),currentBitmap.getHeight(), matrix, true);
                                    break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                                    matrix.postRotate(180);
                                    currentBitmap = Bitmap.createBitmap(currentBitmap, 0, 0, currentBitmap.getWidth(),currentBitmap.getHeight(), matrix, true);
                                    break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                                    matrix.postRotate(270);
                                    currentBitmap = Bitmap.createBitmap(currentBitmap, 0, 0, currentBitmap.getWidth(),currentBitmap.getHeight(), matrix, true);
                                    break;
                    default:
                    	currentBitmap = Bitmap.createBitmap(currentBitmap, 0, 0, currentBitmap.getWidth(),currentBitmap.getHeight(), matrix, true);
                                    break;
        	}
        } 
        catch (Throwable e) 
        {
            e.printStackTrace();
        }
        
        FileOutputStream fos = null;
        try 
        {
            File imageFile;
            // The upright bitmap is written as a new JPEG named with the current time in
            // milliseconds, in DCIM on mounted external storage and in the app's files folder
            // otherwise, then decoded back, so currentBitmap ends as the re-read file. Each camera
            // photo thus leaves this second file beside the camera's own.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) 
            {
                imageFile = new File(Environment.getExternalStorageDirectory() + "/DCIM/", "image" +new Date().getTime() + ".jpg");
            } else 
            {
            	imageFile = new File(getFilesDir(), "image" +new Date().getTime() + ".jpg");
            }
            fos = new FileOutputStream(imageFile);
            currentBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            String path = imageFile.getAbsolutePath();
            currentBitmap = BitmapFactory.decodeFile(path);
        } catch (Exception e) 
            {
            e.printStackTrace();
            } finally 
            {
                // fos is still null when the stream never opened; the Throwable catch absorbs that
                // as well as a failed close.
                try {
                		fos.close();
                		fos =null;
                    } 
                catch (Throwable t) 
                	{}
            }  
      
}
});
    }
	
	/**
	 * The bounds-only pass consumes the stream, so a second stream is opened for the real decode
	 * at the chosen sample size. Returns null when the file cannot be opened or read.
	 */
	private Bitmap decodeScaled(String fileUrl) 
	{
	    Uri uri = toUri(fileUrl);
	    InputStream in = null;
	    try {
		final int IMAGE_MAX_SIZE = 1024;
	        in = getContentResolver().openInputStream(uri);

	        // Decode image size
	        BitmapFactory.Options o = new BitmapFactory.Options();
	        o.inJustDecodeBounds = true;
	        BitmapFactory.decodeStream(in, null, o);
	        if (in != null) { 
				in.close();
			}

	        int scale = 1;
	        if (o.outHeight > IMAGE_MAX_SIZE || o.outWidth > IMAGE_MAX_SIZE)
	        {
	            // The exponent is log base one-half of 1024 over the longest side, rounded. For
	            // 4000 by 3000: 1024/4000 = 0.256, about 1.97, rounded 2, scale 4, decoded 1000 by
	            // 750. Rounding can leave the result above 1024: a 2800-pixel side gives about
	            // 1.45, rounded 1, scale 2, so 1400 pixels.
	            scale = (int) Math.pow(2, (int) Math.round(Math.log(IMAGE_MAX_SIZE / (double) Math.max(o.outHeight, o.outWidth)) / Math.log(0.5)));
	        }

	        BitmapFactory.Options o2 = new BitmapFactory.Options();
	        o2.inSampleSize = scale;
	        in = getContentResolver().openInputStream(uri);
	        Bitmap b = BitmapFactory.decodeStream(in, null, o2);
	        if (in != null) 
			{ 
				in.close();
			}

	        return b;
	    } catch (FileNotFoundException e) 
	         {
	    		e.printStackTrace();
	        }
	    	catch (IOException e) 
	    		 {
	    		 	e.printStackTrace();
	    		 }
	    return null;
	}   
	
	/**
	 * A file URI lets the content resolver open a plain path like provider content.
	 */
	private Uri toUri(String fileUrl) 
    {
        return Uri.fromFile(new File(fileUrl));
    }
	
	/**
	 * Position 0 starts the gallery picker with request code 2; any other position starts the
	 * camera with request code 1.
	 */
	private void showImageSourceDialog() 
	{
		IconArrayAdapter adapter = new IconArrayAdapter(getApplication(), optionNames, optionIcons);
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle("Select Image");
	    builder.setAdapter(adapter, new DialogInterface.OnClickListener() 
	    {
	        public void onClick(DialogInterface dialog, int item) 
	        {
	            if (item == 0) 
	            {
	            	Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		    	    startActivityForResult(intent, 2);
	            }
	            else
	            {
	            	Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
	    	        // createCaptureUri records photoPath before the camera starts, and the camera
	    	        // writes to that same file, which onActivityResult then loads by path.
	    	        intent.putExtra( MediaStore.EXTRA_OUTPUT, createCaptureUri());
	    	        startActivityForResult(intent, 1);
	            }
	        }
	    });
	           AlertDialog alert = builder.create();
	           alert.show();
	}
	
	/**
	 * A null active network counts as unavailable; a network still connecting counts as available.
	 */
	private boolean isNetworkAvailable() 
	  {
			  ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
			  Activity.CONNECTIVITY_SERVICE);
			  NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
			  return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	  }
	
	public Uri createCaptureUri() 
	{
	    Uri photoUri;
	    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) 
	    {
	        File photoFile = new File(Environment.getExternalStorageDirectory() + "/DCIM/", "image" +new Date().getTime() + ".jpg");
	        photoUri = Uri.fromFile(photoFile);
	        photoPath = photoFile.getAbsolutePath();
	    } else {
	        	File photoFile = new File(getFilesDir(), "image" +new Date().getTime() + ".jpg");
	        	photoUri = Uri.fromFile(photoFile);
	        	photoPath = photoFile.getAbsolutePath();
	}
	return photoUri;
	}
	
	public String getPhotoPath()
	{
	return photoPath;
	}
	
	/**
	 * Labels and icons pair up by index, and this order fixes which dialog position means gallery
	 * and which camera.
	 */
	final String[] optionNames = {"Select from gallery","Take from Camera"};
	final Integer[] optionIcons = {R.drawable.gallaryicon,R.drawable.cameraicon};
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) 
	{ 
	// Cancelled results, and any request code other than 1 or 2, leave the screen unchanged.
	if(resultCode == RESULT_CANCELED)
	{;} 
	else if (resultCode == RESULT_OK)
	{
	switch(requestCode) 
	{ 
	 case 1: 
	if (requestCode == 1 ) 
	{
		loadPhoto(getPhotoPath());
		imageView.setImageBitmap(currentBitmap);

		// The pick button is hidden once a photo is shown; its endless animation would keep it
		// drawn and touchable.
		pickButton.clearAnimation();
		pickButton.setVisibility(View.INVISIBLE);
	} 
	break; 

	case 2: 
	if (requestCode == 2 ) 
	{
			// The gallery returns a content URI; the media store's DATA column turns it into a
			// file path BitmapFactory can read.
			Uri selectedImage = imageReturnedIntent.getData();
	        String[] filePath = { MediaStore.Images.Media.DATA };
	        Cursor c = managedQuery(selectedImage, filePath, null, null, null);
	    	int columnIndex = c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	        c.moveToFirst();
	        String imagePath = c.getString(columnIndex);						
	        BitmapFactory.Options o = new BitmapFactory.Options();
	        o.inJustDecodeBounds = true;
	        BitmapFactory.decodeFile(imagePath, o);
	        int width_tmp = o.outWidth; 
	        int height_tmp = o.outHeight;
	        int scale = 1;
	        int REQUIRED_SIZE = 200;
	        // Halves both sides while both halves stay at least 200, doubling the sample size each
	        // time. For 3000 by 2000: 1500 by 1000, 750 by 500, 375 by 250; 187 would drop below
	        // 200, so scale is 8 and the photo decodes to about 375 by 250. A side under 400 keeps
	        // scale 1.
	        while (true) 
	        { 
	        	if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE) 
	        	{	
	        			break; 
	        	}
	        	width_tmp  /=  2; 
	        	height_tmp  /=  2; 
	        scale *=  2;
	        }
	        o.inSampleSize = scale; 
	        o.inJustDecodeBounds = false;
	        currentBitmap = BitmapFactory.decodeFile(imagePath, o);
	        imageView.setImageBitmap(currentBitmap);
			pickButton.clearAnimation();
			pickButton.setVisibility(View.INVISIBLE);
	 } 
	 break; 
	 } 
	 } 
	}
	
	
	@Override
	protected void onSaveInstanceState(Bundle outState) 
	{
		super.onSaveInstanceState(outState);
		outState.putString("photoPath", photoPath);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Where the camera writes outlives a rebuild of this screen while the camera runs.
		if (savedInstanceState != null) 
		{
			photoPath = savedInstanceState.getString("photoPath");
		}
		setContentView(R.layout.singleview);
		DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;
		pickButton=(Button) findViewById(R.id.pick0);
		setWallButton=(Button) findViewById(R.id.setwall0);
		shareButton=(Button) findViewById(R.id.share0);
		saveButton=(Button) findViewById(R.id.save0);
		stickersButton = (Button) findViewById(R.id.stickers0);
		textButton=(Button) findViewById(R.id.text0);  
		// The animation runs on the pick button until onActivityResult clears it after a photo
		// loads.
		buttonAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale1);
		pickButton.startAnimation(buttonAnimation);
		imageView = (ImageView) findViewById(R.id.image01);
		linearLayout = (LinearLayout) findViewById(R.id.linear10);
		
		// With MATRIX the view draws the photo through its image matrix instead of fitting it to
		// the view.
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		
		mainLayout = (RelativeLayout)findViewById(R.id.main_relative0);
		// Returning false leaves the touch unconsumed, so the touched view's own handling still
		// runs after the marks are cleared.
		final View.OnTouchListener clearMarks = new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(TextActivity.canvas != null)
				{
					TextActivity.canvas.deselect();
				}
				if(Sticker_frame.photoCanvas != null)
				{
					Sticker_frame.photoCanvas.hideControls();
				}
				return false;
			}
		};
		mainLayout.setOnTouchListener(clearMarks);
		
		// The photo takes every touch on the layout's background, so it clears the marks as well.
		imageView.setOnTouchListener(new ImageTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				clearMarks.onTouch(v, event);
				// The image listener's own result decides whether the touch is consumed.
				return super.onTouch(v, event);
			}
		});
		
		Intent imageIntent = getIntent();
		if (imageIntent != null) 
		{
			// The starting intent must carry extras, since getExtras is used unchecked; a missing
			// id9 reads as 0. The index must lie within FrameImages.frames.
			int pos = imageIntent.getExtras().getInt("id9");
			FrameImages imageAdapter = new FrameImages(this);
		
			// This local shadows the photo field: it is the frame layer imageView0, while the
			// field holds image01.
			ImageView imageView = (ImageView)findViewById(R.id.imageView0);
			imageView.setImageResource(imageAdapter.frames[pos]);
		}
		
		textButton.setOnClickListener(new View.OnClickListener() 
	    {
	        public void onClick(View v) 
	        {
	        	boolean adShown = false;
	        	if (isNetworkAvailable()) 
	        	{
	    			// An ad is eligible when none has been shown and the timer has not expired, or
	    			// when at least one has been shown and it has; a count of 0 after expiry
	    			// matches neither. For example, the first press shows an ad, closing it raises
	    			// the count to 1 and restarts the timer, and later presses open TextActivity
	    			// directly until adTimerExpired is set.
	    			if ((!MainPage.adTimerExpired && MainPage.adShownCount == 0) || 
	    			(MainPage.adTimerExpired && MainPage.adShownCount > 0)) 
	    			{
	    				if (MainPage.interstitialAd.isLoaded()) 
	    				{
	    					MainPage.interstitialAd.show();
	    					adShown = true;
	    				}
	    			}
	    		}
	        	if(TextActivity.canvas != null)
				{
					TextActivity.canvas.deselect();
				}
				if(Sticker_frame.photoCanvas != null)
				{
					Sticker_frame.photoCanvas.hideControls();
				}
	        	pendingType = 1;
	        	// The listener opens TextActivity, counts the ad, restarts adTimer and requests
	        	// the next ad. So when the ad path is taken, navigation happens there rather than
	        	// below, also when the ad was shown above.
	        	MainPage.interstitialAd.setAdListener(new AdListener() {
	        		@Override
	        		public void onAdClosed() {
	        			super.onAdClosed();
	        			Intent TextIntent  = new Intent(getApplicationContext(),TextActivity.class);
	        	        startActivity(TextIntent);
	        			++MainPage.adShownCount;
	        			MainPage.adTimer.start();
	        			AdRequest adRequest = new AdRequest.Builder().addTestDevice("25DA49C262794A959CBD5B1C18DA8D30").build();
	        			MainPage.interstitialAd.loadAd(adRequest);
	        		}
	        	});
	    		// This pass runs even without a network: an eligible loaded ad is shown, a null ad
	    		// object ends the press with nothing opened, and with no loaded ad and none shown
	    		// above TextActivity opens at once.
	    		if ((!MainPage.adTimerExpired && MainPage.adShownCount == 0) || 
	    			(MainPage.adTimerExpired && MainPage.adShownCount > 0)) 
	    		{
	    			if (MainPage.interstitialAd == null) 
	    			{
	    				return;
	    			}
	    			if (MainPage.interstitialAd.isLoaded()) 
	    			{
	    				MainPage.interstitialAd.show();
	    			}
	    			else if (!adShown)
	    			{
	    				Intent TextIntent  = new Intent(getApplicationContext(),TextActivity.class);
	    		        startActivity(TextIntent);
	    			}
	    		}else
	    		{
	    			Intent TextIntent  = new Intent(getApplicationContext(),TextActivity.class);
	    	        startActivity(TextIntent);
	    		}
	        }   
	    });
		
		setWallButton.setOnClickListener(new View.OnClickListener() 
	    {
	        @SuppressLint("InlinedApi") 
	        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			public void onClick(View v) 
	        {
	        	// Marks are cleared before each capture, here and in the share and save buttons,
	        	// so the captured layout is drawn after deselect and hideControls.
	        	if(TextActivity.canvas != null)
				{
					TextActivity.canvas.deselect();
				}
				if(Sticker_frame.photoCanvas != null)
				{
					Sticker_frame.photoCanvas.hideControls();
				}
	        	setAsWallpaper(SingleView.this, mainLayout);
	        }});
				
	
		
		shareButton.setOnClickListener(new View.OnClickListener() 
	    {
		 public void onClick(View v) 
	 	 {			if(TextActivity.canvas != null)
					{
						TextActivity.canvas.deselect();
					}
					if(Sticker_frame.photoCanvas != null)
					{
						Sticker_frame.photoCanvas.hideControls();
					}
					shareComposition(SingleView.this, mainLayout);
			}
		 });
		
		saveButton.setOnClickListener(new View.OnClickListener() 
	       {
			@SuppressLint("ShowToast") 
			public void onClick(View v) 
			{
				if(TextActivity.canvas != null)
				{
					TextActivity.canvas.deselect();
				}
				if(Sticker_frame.photoCanvas != null)
				{
					Sticker_frame.photoCanvas.hideControls();
				}
				saveComposition(SingleView.this, mainLayout);
				
			}
	        });
		
		stickersButton.setOnClickListener(new View.OnClickListener() {
			
			@SuppressLint({ "InflateParams", "InlinedApi" })
			@Override
			public void onClick(View v)
			{
				boolean adShown = false;
				if (isNetworkAvailable()) 
	        	{
	    			// Same ad gating and second pass as the text button, leading to Sticker_frame.
	    			if ((!MainPage.adTimerExpired && MainPage.adShownCount == 0) || 
	    			(MainPage.adTimerExpired && MainPage.adShownCount > 0)) 
	    			{
	    				if (MainPage.interstitialAd.isLoaded()) 
	    				{
	    					MainPage.interstitialAd.show();
	    					adShown = true;
	    				}
	    			}
	    		}
				if(TextActivity.canvas != null)
				{
					TextActivity.canvas.deselect();
				}
				if(Sticker_frame.photoCanvas != null)
				{
					Sticker_frame.photoCanvas.hideControls();
				}
				pendingTarget = 3;
	        	MainPage.interstitialAd.setAdListener(new AdListener() {
	        		@Override
	        		public void onAdClosed() {
	        			super.onAdClosed();
	        			Intent stickerIntent  = new Intent(getApplicationContext(),Sticker_frame.class);
		     		    startActivity(stickerIntent);
	        			++MainPage.adShownCount;
	        			MainPage.adTimer.start();
	        			AdRequest adRequest = new AdRequest.Builder().addTestDevice("25DA49C262794A959CBD5B1C18DA8D30").build();
	        			MainPage.interstitialAd.loadAd(adRequest);
	        		}
	        	});
	    		if ((!MainPage.adTimerExpired && MainPage.adShownCount == 0) || 
	    			(MainPage.adTimerExpired && MainPage.adShownCount > 0)) 
	    		{
	    			if (MainPage.interstitialAd == null) 
	    			{
	    				return;
	    			}
	    			if (MainPage.interstitialAd.isLoaded()) 
	    			{
	    				MainPage.interstitialAd.show();
	    			}
	    			else if (!adShown)
	    			{
	    				Intent  stickerIntent  = new Intent(getApplicationContext(),Sticker_frame.class);
			     		startActivity(stickerIntent);
	    			}
	    		}else
	    		{
	    			Intent  stickerIntent  = new Intent(getApplicationContext(),Sticker_frame.class);
		     		startActivity(stickerIntent); 
	    		}
				
			}
		});
		pickButton.setOnClickListener(new View.OnClickListener() 
	    {
	     public void onClick(View v) 
	     {
	    	 if(TextActivity.canvas != null)
				{
					TextActivity.canvas.deselect();
				}
				if(Sticker_frame.photoCanvas != null)
				{
					Sticker_frame.photoCanvas.hideControls();
				}
	   	     showImageSourceDialog();
	     }
		});
	}


}
