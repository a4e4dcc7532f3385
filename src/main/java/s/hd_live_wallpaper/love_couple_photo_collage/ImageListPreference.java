/*
 * A ListPreference whose dialog shows an image beside each entry. The constructor reads a string
 * array of image paths from the styled attributes and resolves each path to a resource id.
 * onPrepareDialogBuilder then passes those ids, together with the entries and the current
 * selection, to RadioListAdapter.
 */
package s.hd_live_wallpaper.love_couple_photo_collage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.preference.ListPreference;
import android.util.AttributeSet;

public class ImageListPreference extends ListPreference
{ 
    private int[] entryImageIds = null;

    public ImageListPreference(Context context, AttributeSet attrs) 
    { 
        super(context, attrs); 
       
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ImageListPreference);

 

        // Returns -1 when the attribute holds no resource.
        int entryImages = ta.getResourceId(ta.getIndexCount()-1, -1);
        
        String[] imageNames = context.getResources().getStringArray(entryImages);
        
        entryImageIds = new int[imageNames.length];
        for(int i =0; i < imageNames.length; i++){
        	
        	 // strip the leading folder and the file extension to get a resource name
        	 String name = imageNames[i].substring(imageNames[i].indexOf('/') + 1, imageNames[i].lastIndexOf('.'));
        	 // A path such as "res/drawable/flower.png" becomes "drawable/flower", which resolves
        	 // even with a null type. getIdentifier gives 0 when nothing matches.
        	 int id = context.getResources().getIdentifier(name, null, context.getPackageName());
        	 entryImageIds[i] = id;
        }

        ta.recycle();
        
    } 

    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) 
    { 
    	String val = "1";
        // "1" is used when nothing is stored yet. findIndexOfValue gives -1 when the value matches
        // no entry.
        String storedValue = getSharedPreferences().getString(getKey(), val);
        int entryIndex = findIndexOfValue(storedValue);

        RadioListAdapter adapter = new RadioListAdapter(getContext(), R.layout.single_list_item, getEntries(), entryImageIds, entryIndex);
        
        // This preference is the click listener, so a tap on a row goes through ListPreference's
        // own handling.
        builder.setAdapter(adapter, this);

        super.onPrepareDialogBuilder(builder); 
    }

    
}
