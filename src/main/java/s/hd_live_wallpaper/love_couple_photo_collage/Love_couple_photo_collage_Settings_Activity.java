/*
 * A preference screen for the wallpaper. It loads wallpaper_setting, shows a banner ad only while
 * a network is up, and may show MainPage's shared interstitial. It listens to the default
 * SharedPreferences so that toggling "symbolheart" adds or removes the heart-direction and
 * bubble-number entries in the "love_key" category; onCreate applies the same rule once at start.
 * Preference clicks open the live wallpaper picker or store pages. The listener is registered in
 * onCreate and removed in onDestroy.
 */
package s.hd_live_wallpaper.love_couple_photo_collage;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

@SuppressLint("InlinedApi")
public class Love_couple_photo_collage_Settings_Activity extends PreferenceActivity implements
SharedPreferences.OnSharedPreferenceChangeListener,Preference.OnPreferenceClickListener,Html.ImageGetter{
	
	    @Override
	    public Drawable getDrawable(String source) {
	        return null;
	    }

	public static int defaultBubbleNumber = 25;
	

	SharedPreferences prefs;

	private MyImagePreference firstAppPref;
	 private MyImagePreference secondAppPref;
	private MyImagePreference sharingPref;

	
	CheckBoxPreference heartSymbolPref;
	
	
	
	private ImageListPreference heartDirectionPref;
	SeekBarDialogPreference bubbleNumberPref;
    PreferenceCategory loveCategory;

			
	
	/**
	 * A network that is still connecting counts as connected.
	 */
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null) {
		 // There are no active networks.
		 return false;
		} else
		 return ni.isConnectedOrConnecting();
		}
	
	/**
	 * The result of the wallpaper picker, started with request code 0, is ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}
	
	
	
	@Override
	public void onBackPressed() {
	
		super.onBackPressed();
	}
	
	@SuppressLint({ "NewApi", "HandlerLeak" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		
		super.onCreate(savedInstanceState);
     
		addPreferencesFromResource(R.xml.wallpaper_setting);
		setContentView(R.layout.preference_main);
		TextView inputSearch = (TextView) findViewById(R.id.toolbar_tittle);

	    inputSearch.setText("Love Couple Settings");

	 

		ImageButton back = (ImageButton) findViewById(R.id.backpress);
		// Performing action on Button Click
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}

		});
		
		 
 		  AdView mAdView = (AdView) findViewById(R.id.adView);
 
 		    // The ad is requested before the network check; the check only decides whether the
 		    // view is shown.
 		    AdRequest adRequest = new AdRequest.Builder().addTestDevice("25D5DE4B486D900555B8A25F54FFCE38").build();
 		    mAdView.loadAd(adRequest);
 
 		   if (isNetworkConnected()){
 		    	
 		    	mAdView.setVisibility(View.VISIBLE);
 		    	
 		    	  // The interstitial is shown when the timer has not expired and no ad has been
 		    	  // shown yet, or when the timer has expired and at least one ad has been shown.
 		    	  // It is shown only if it is already loaded, and nothing here loads it.
 		    	  if ((MainPage.adTimerExpired==false && MainPage.adShownCount == 0)
 		                  || (MainPage.adTimerExpired && MainPage.adShownCount > 0)) {
 		             if(MainPage.interstitialAd.isLoaded()) {
 		                 MainPage.interstitialAd.show();
 		              }
 		              }
 		        }  else {
 		        	mAdView.setVisibility(View.GONE);
 		        }
 		   
 		   
// A message with what == 0 finishes this activity; any other value is ignored.
handler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			 if (msg.what==0){
					finish();
			 }
			
		 }
	};	
	
		
		
		
		
		
		prefs = PreferenceManager.getDefaultSharedPreferences(this); 
		prefs.registerOnSharedPreferenceChangeListener(this);
	    
		sharingPref = (MyImagePreference) findPreference("sharing");

		// The stored values default to 30 and 20 when their keys are absent.
		setFishNumber(Integer.toString(prefs.getInt("fishnumber",30)));
		setFishSpeed(Integer.toString(prefs.getInt("fishspeed",20)));

		
		
		
		heartSymbolPref = (CheckBoxPreference) findPreference("symbolheart");

		
		heartDirectionPref = (ImageListPreference) findPreference("Heart_direction");
		
		bubbleNumberPref = (SeekBarDialogPreference) findPreference("bubblenumber");
     	
     	loveCategory = (PreferenceCategory)findPreference("love_key");
     	
     	
     	
     	
     	
     	  
     	 // Each key must exist in wallpaper_setting with the cast type. Otherwise the cast throws,
     	 // or a null result fails at setOnPreferenceClickListener.
     	 firstAppPref = (MyImagePreference) findPreference("firstapp");
	        secondAppPref = (MyImagePreference) findPreference("secondapp");
	        

	        firstAppPref.setOnPreferenceClickListener(this);
	        secondAppPref.setOnPreferenceClickListener(this);
	        sharingPref.setOnPreferenceClickListener(this);
	        
	        
	        sharingPref.text = getResources().getString(R.string.paper_share_to);
	        sharingPref.imageResId = R.drawable.lovephtcollage_icon;
	        
	        firstAppPref.text = getResources().getString(R.string.first);
	        secondAppPref.text = getResources().getString(R.string.second);
	        
	        
	        
	        firstAppPref.imageResId = R.drawable.flower;
	        secondAppPref.imageResId = R.drawable.waterfall72;
	        
     	   // A missing key counts as true, the same default that onSharedPreferenceChanged uses,
     	   // so startup and later toggles agree.
     	   if(prefs.getBoolean("symbolheart", true)){	
     		   
     		  
	        	loveCategory.addPreference(heartDirectionPref);
     		   loveCategory.addPreference(bubbleNumberPref);
     		  
     		   
     		}
     	   else { 
     		  
	        	loveCategory.removePreference(heartDirectionPref);
     		  loveCategory.removePreference(bubbleNumberPref);
     		   
     		  
	        	} 
	}
	
	public Handler handler;
	
	@Override
	protected void onDestroy() {
		// Unregisters from the same default SharedPreferences instance that onCreate registered
		// with.
		SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(this);

		shared.unregisterOnSharedPreferenceChangeListener(this);
		
		super.onDestroy();
	}
	
	
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {

		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public boolean onPreferenceClick(Preference pref) {
		
	    if (pref == sharingPref) {

	    	
			Intent pick = new Intent();

			// On API 17 and above, the intent names this app's wallpaper service so the system
			// preview opens on it. Older versions get the general chooser plus a centred custom
			// toast.
			if (Build.VERSION.SDK_INT > 16) {
				pick.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			    String pkg = Love_couple_photo_collage_Service.class.getPackage().getName();
	            String cls = Love_couple_photo_collage_Service.class.getCanonicalName();
				
				pick.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
						new ComponentName(pkg, cls));
			}
			
			else {
				pick.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
			    
				  LayoutInflater inflater = getLayoutInflater();
		          View layout = inflater.inflate(R.layout.photo_toast,
		             (ViewGroup) findViewById(R.id.custom_toast_layout));

		          Toast toast = new Toast(getApplicationContext());
		          toast.setDuration(Toast.LENGTH_SHORT);
		          toast.setGravity(Gravity.CENTER_VERTICAL,0, 0);
		          toast.setView(layout);
		          toast.show();
				
			
			}
			  
			    startActivityForResult(pick, 0);
	    }
	 
	  // Each preference is checked separately, and true is returned for every click, marking it as
	  // handled.
	  if (pref == firstAppPref) {
		  Uri uri = Uri  
                  .parse("https://play.google.com/store/apps/details?id=s.hd_live_wallpaper.flowers_photo_frames_animated&hl=en");  
          Intent i = new Intent(Intent.ACTION_VIEW);  
          i.setData(uri);  
          startActivity(i); 
	  }
	
	  
	  if (pref == secondAppPref) {
	
		
		  
		  Uri uri = Uri  
                  .parse("https://play.google.com/store/apps/details?id=s.hd_live_wallpaper.waterfall_photo_frames_2015&hl=en");  
          Intent i = new Intent(Intent.ACTION_VIEW);  
          i.setData(uri);  
          startActivity(i); 

		  
}
	  return true;
	}
    
	
	
	private void setFishNumber(String s) {
	
	}

	private void setFishSpeed(String s) {
	
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@SuppressLint("NewApi")
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {

		
		      // Only the "symbolheart" key changes the screen; other keys pass through without
		      // effect.
		      boolean isHeartKey = key.equals("symbolheart");
	        	  // Any exception thrown while adding or removing the two preferences is
	        	  // swallowed.
	        	  try {

	        	   if (isHeartKey) {
	        	   if (sharedPreferences.getBoolean("symbolheart", true)) {
	        				loveCategory.addPreference(heartDirectionPref);
	        		 	   loveCategory.addPreference(bubbleNumberPref);
	        		}
	        	   else {
	        			   loveCategory.removePreference(heartDirectionPref);
	        		  	   loveCategory.removePreference(bubbleNumberPref);
	        		} 
	        	   }
	        	  } catch (Exception e) {
	        	// ignored
	        	}
	
	}
	
	
	

}
