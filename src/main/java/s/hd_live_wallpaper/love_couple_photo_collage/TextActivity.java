/*
 * Collects a line of text, a font and a colour, shows them live in a preview, and on OK adds the
 * text as a TextSticker, 350 by 350 pixels and centred, to the collage screen that asked for it.
 * The typing watcher, the font grid and the colour seek bar all write the shared fields fontIndex,
 * typeface and textColor, and each of them restyles the preview. The OK button's touch handler
 * reloads the font from fontIndex, then calls addTextSticker, which picks the SingleView layout
 * when its pendingType is 1, otherwise the SingleView1 layout when its pendingTextCode is 1. The
 * activity finishes only when a sticker was added; empty text gives a toast and keeps it open.
 */
package s.hd_live_wallpaper.love_couple_photo_collage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import s.hd_live_wallpaper.love_couple_photo_collage.text.PhotoCanvas;
import s.hd_live_wallpaper.love_couple_photo_collage.text.SecondaryTextTouchListener;
import s.hd_live_wallpaper.love_couple_photo_collage.text.TextSticker;
import s.hd_live_wallpaper.love_couple_photo_collage.text.TextTouchListener;

public class TextActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * Static; set on each successful OK to a plain TextView carrying the entered text, colour and
     * font.
     */
    public static TextView stickerPreview;
    public static PhotoCanvas canvas;
    public static PhotoCanvas secondCanvas;
    /**
     * Static, so a colour picked on an earlier visit carries over; it changes only when the colour
     * seek bar reports a colour.
     */
    static int textColor;
    static ImageView okButton;
    /**
     * Text read from the input at the last OK release; an empty string means nothing is added.
     */
    static String enteredText = "";

    String[] fontNames;
    /**
     * One-based font number, 1 to 8, selecting fonts/fontN.ttf; grid position p maps to fontIndex
     * p+1.
     */
    private int fontIndex = 1;
    /**
     * True until the font grid's first global layout pass has highlighted cell 0.
     */
    private boolean firstLayout = true;
    /**
     * Zero-based grid position of the highlighted font cell, kept so the previous highlight can be
     * reset on the next tap.
     */
    public int selectedFont = 0;
    /**
     * Shared by the preview code, the OK handler and FontAdapter, which also writes it while
     * drawing cells.
     */
    Typeface typeface;
    private EditText textInput;
    private TextView preview;
    /**
     * Each added text sticker takes the current value as its view id; the counter then moves up by
     * one.
     */
    private int nextViewId;
    RelativeLayout.LayoutParams layoutParams;


    /**
     * Adds the styled sticker to the first screen when SingleView.pendingType is 1, otherwise to
     * the second when SingleView1.pendingTextCode is 1, and does nothing if neither is 1. Unlike
     * the sticker picker, this method itself sets the used flag to 3 after the add, so the same
     * screen's branch is not taken again until the flag is back at 1.
     */
    private void addTextSticker(TextSticker textSticker, int textColor, Typeface fontStyle, String text, RelativeLayout.LayoutParams layoutParams) {


        if (SingleView.pendingType == 1) {
            textSticker.setText(text);
            textSticker.setTextColor(textColor);
            textSticker.setTypeface(fontStyle);
            textSticker.setLayoutParams(layoutParams);

            textSticker.setId(nextViewId++);
            // The touch listener class differs per screen: TextTouchListener for SingleView,
            // SecondaryTextTouchListener for SingleView1.
            textSticker.setOnTouchListener(new TextTouchListener(textSticker));

            SingleView.mainLayout.addView(textSticker);
            SingleView.mainLayout.invalidate();

            SingleView.pendingType = 3;
        } else if (SingleView1.pendingTextCode == 1) {
            textSticker.setText(text);
            textSticker.setTextColor(textColor);
            textSticker.setTypeface(fontStyle);
            textSticker.setLayoutParams(layoutParams);

            textSticker.setId(nextViewId++);
            textSticker.setOnTouchListener(new SecondaryTextTouchListener(textSticker));

            SingleView1.mainLayout.addView(textSticker);
            SingleView1.mainLayout.invalidate();

            SingleView1.pendingTextCode = 3;

        }
    }


    /**
     * Sets the content view itself, so findViewById calls made after it see this layout's views;
     * then installs the layout's Toolbar as the action bar and tints the back arrow white with
     * SRC_ATOP, which keeps the arrow's shape.
     */
    private void setupToolbar() {
        setContentView(R.layout.cus_text1);
        Toolbar toolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayOptions(14);
        Drawable backArrow = getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp);
        backArrow.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(backArrow);
    }


    /**
     * toggleSoftInput flips the keyboard's visibility rather than only showing it, so calling this
     * while the keyboard is already up hides it.
     */
    public void showKeyboard() {
        InputMethodManager keyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
    }

    /**
     * The keyboard is hidden through the focused view's window token; with nothing focused there
     * is no token and the call is skipped.
     */
    public void hideKeyboard() {
        if (this.getCurrentFocus() != null) {
            InputMethodManager keyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            keyboard.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Hides the keyboard on the way out; if no view has focus, hideKeyboard does nothing.
        hideKeyboard();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cus_text1);
        setupToolbar();
        setTitle("Enter Text");
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Eight labels, one per grid cell; FontAdapter draws each in its own font, so the count
        // must match the eight font files.
        fontNames = new String[]{"ABC", "ABC", "ABC", "ABC", "ABC", "ABC", "ABC", "ABC"};
        firstLayout = true;
        fontIndex = 1;
        textInput = (EditText) findViewById(R.id.text_enter);
        preview = (TextView) findViewById(R.id.preview);
        // Starts the input with sample text and puts the cursor at its end; the text watcher is
        // added further down, so this setText does not put the text into the preview.
        textInput.setText("Lumora");
        int pos = (textInput.getText()).length();
        textInput.setSelection(pos);
        // fontIndex was just set to 1, so the preview always starts in font1.ttf.
        if (fontIndex == 1) {
            typeface = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
            preview.setTypeface(typeface);
        }
        ColorPickerSeekBar ColorPickerSeekBar = (ColorPickerSeekBar) findViewById(R.id.picker123);
        if (ColorPickerSeekBar != null) {
            // Skipped when the layout has no view with this id.
            ColorPickerSeekBar.setOnColorSeekbarChangeListener(new ColorPickerSeekBar.OnColorSeekbarChangeListener() {
                @Override
                public void onColorChanged(SeekBar seekBar, int color, boolean fromUser) {
                    // Written to the static field, so the OK handler and later watcher calls use
                    // this colour.
                    textColor = color;
                    preview.setTextColor(textColor);
                }

                @Override
                public void onStartTracking(SeekBar seekBar) {
                }

                @Override
                public void onStopTracking(SeekBar seekBar) {
                }
            });
        }
        textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Rebuilds the preview on each keystroke: copies the full input text, reloads the
                // typeface for fontIndex from assets, and reapplies textColor. Example: with
                // fontIndex 3, typing one letter reloads fonts/font3.ttf.
                preview.setText("");
                preview.setText(textInput.getText().toString());

                if (fontIndex == 1) {
                    typeface = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
                    preview.setTypeface(typeface);
                } else if (fontIndex == 2) {
                    typeface = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
                    preview.setTypeface(typeface);
                } else if (fontIndex == 3) {
                    typeface = Typeface.createFromAsset(getAssets(), "fonts/font3.ttf");
                    preview.setTypeface(typeface);
                } else if (fontIndex == 4) {
                    typeface = Typeface.createFromAsset(getAssets(), "fonts/font4.ttf");
                    preview.setTypeface(typeface);
                } else if (fontIndex == 5) {
                    typeface = Typeface.createFromAsset(getAssets(), "fonts/font5.ttf");
                    preview.setTypeface(typeface);
                } else if (fontIndex == 6) {
                    typeface = Typeface.createFromAsset(getAssets(), "fonts/font6.ttf");
                    preview.setTypeface(typeface);
                } else if (fontIndex == 7) {
                    typeface = Typeface.createFromAsset(getAssets(), "fonts/font7.ttf");
                    preview.setTypeface(typeface);
                } else if (fontIndex == 8) {
                    typeface = Typeface.createFromAsset(getAssets(), "fonts/font8.ttf");
                    preview.setTypeface(typeface);
                }
                preview.setTextColor(textColor);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        final GridView gridView = (GridView) findViewById(R.id.gridView);
        if (gridView != null) {
            gridView.setAdapter(new FontAdapter(getApplicationContext(), R.layout.custom_spinner, fontNames));
            gridView.setSelected(true);
            // getChildAt(0) needs the grid's cells to exist, which holds only after layout, so the
            // first highlight is done in a global layout listener; the listener stays registered
            // and fires on every later pass, hence the firstLayout flag.
            gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (firstLayout) {
                        selectedFont = 0;
                        gridView.getChildAt(0).setBackgroundColor((getResources().getColor(R.color.bg_screen1)));
                        firstLayout = false;
                    }
                }
            });
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Resets the previously highlighted cell to DodgerBlue, then highlights the
                    // tapped one.
                    gridView.getChildAt(selectedFont).setBackgroundColor(getResources().getColor(R.color.DodgerBlue));
                    selectedFont = position;
                    gridView.getChildAt(position).setBackgroundColor(getResources().getColor(R.color.bg_screen1));
                    // Maps the zero-based position to the one-based fontIndex: tapping position 2
                    // loads fonts/font3.ttf and sets fontIndex to 3, which the watcher and the OK
                    // handler then reuse.
                    if (position == 0) {
                        typeface = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
                        preview.setTypeface(typeface);
                        fontIndex = 1;
                    } else if (position == 1) {
                        typeface = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
                        preview.setTypeface(typeface);
                        fontIndex = 2;
                    } else if (position == 2) {
                        typeface = Typeface.createFromAsset(getAssets(), "fonts/font3.ttf");
                        preview.setTypeface(typeface);
                        fontIndex = 3;
                    } else if (position == 3) {
                        typeface = Typeface.createFromAsset(getAssets(), "fonts/font4.ttf");
                        preview.setTypeface(typeface);
                        fontIndex = 4;
                    } else if (position == 4) {
                        typeface = Typeface.createFromAsset(getAssets(), "fonts/font5.ttf");
                        preview.setTypeface(typeface);
                        fontIndex = 5;
                    } else if (position == 5) {
                        typeface = Typeface.createFromAsset(getAssets(), "fonts/font6.ttf");
                        preview.setTypeface(typeface);
                        fontIndex = 6;
                    } else if (position == 6) {
                        typeface = Typeface.createFromAsset(getAssets(), "fonts/font7.ttf");
                        preview.setTypeface(typeface);
                        fontIndex = 7;
                    } else if (position == 7) {
                        typeface = Typeface.createFromAsset(getAssets(), "fonts/font8.ttf");
                        preview.setTypeface(typeface);
                        fontIndex = 8;
                    }
                    preview.setTextColor(textColor);
                    preview.invalidate();
                }
            });
        }
        showKeyboard();
        // Both canvases are built up front from the two screens' static layouts, whichever screen
        // asked for text; the OK handler uses canvas for SingleView and secondCanvas for
        // SingleView1.
        canvas = new PhotoCanvas(this, SingleView.mainLayout);
        secondCanvas = new PhotoCanvas(this, SingleView1.mainLayout);
        LayoutInflater inflater = LayoutInflater.from(this);
        // The OK button lives in a custom action bar view inflated without a parent.
        View view = inflater.inflate(R.layout.cust_action, null);
        getSupportActionBar().setCustomView(view);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        okButton = (ImageView) view.findViewById(R.id.oktextn);
        okButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                switch (ev.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        // dim the button while it is pressed
                        okButton.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
                        break;
                    // On release: hide the keyboard, read the text, and either show a toast on
                    // empty input or build and add the sticker. There is no break, so control
                    // falls into ACTION_CANCEL and the dim filter is cleared on every release.
                    case MotionEvent.ACTION_UP:
                        hideKeyboard();
                        enteredText = textInput.getText().toString();

                        if ((enteredText.equals(""))) {
                            Toast.makeText(TextActivity.this, "Please enter some text", Toast.LENGTH_SHORT).show();
                        } else if (!enteredText.equals("")) {
                            // apply the font style to the text
                            if (fontIndex == 1) {
                                typeface = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
                            } else if (fontIndex == 2) {
                                typeface = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
                            } else if (fontIndex == 3) {
                                typeface = Typeface.createFromAsset(getAssets(), "fonts/font3.ttf");
                            } else if (fontIndex == 4) {
                                typeface = Typeface.createFromAsset(getAssets(), "fonts/font4.ttf");
                            } else if (fontIndex == 5) {
                                typeface = Typeface.createFromAsset(getAssets(), "fonts/font5.ttf");
                            } else if (fontIndex == 6) {
                                typeface = Typeface.createFromAsset(getAssets(), "fonts/font6.ttf");
                            } else if (fontIndex == 7) {
                                typeface = Typeface.createFromAsset(getAssets(), "fonts/font7.ttf");
                            } else if (fontIndex == 8) {
                                typeface = Typeface.createFromAsset(getAssets(), "fonts/font8.ttf");
                            }
                            // stickerPreview gets the same text, colour and font as the sticker
                            // but is not added to any layout here; it is only kept in the static
                            // field.
                            stickerPreview = new TextView(getApplicationContext());
                            stickerPreview.setText(textInput.getText().toString());
                            stickerPreview.setTextColor(textColor);
                            stickerPreview.setTypeface(typeface);
                            // If neither flag is 1, nothing is added and finish is not called, so
                            // the activity stays open with the keyboard hidden.
                            if (SingleView.pendingType == 1) {
                                TextSticker textSticker = new TextSticker(TextActivity.this, canvas);
                                // This local shadows the layoutParams field; the sticker gets a
                                // fixed 350 by 350 pixel box centred in the screen's layout.
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(350, 350);
                                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                                // add text to the image
                                addTextSticker(textSticker, textColor, typeface, textInput.getText().toString(), layoutParams);
                                finish();
                            } else if (SingleView1.pendingTextCode == 1) {
                                TextSticker textSticker = new TextSticker(TextActivity.this, secondCanvas);
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(350, 350);
                                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                                addTextSticker(textSticker, textColor, typeface, textInput.getText().toString(), layoutParams);
                                finish();
                            }
                        }

                    case MotionEvent.ACTION_CANCEL: {
                        okButton.getDrawable().clearColorFilter();
                        break;
                    }
                }
                // Returning true consumes ACTION_DOWN, which is what lets the button receive the
                // later UP or CANCEL events.
                return true;
            }
        });

        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        // Only the SingleView screen gets this background listener, and only when text is pending
        // for it; returning false leaves the touch to the layout's normal handling.
        if (SingleView.pendingType == 1) {
            SingleView.mainLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (canvas != null) {
                        canvas.onBackgroundTouched();
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Supplies the font grid's cells, each label drawn in the font at the same position, so the
     * grid doubles as a font preview.
     */
    public class FontAdapter extends ArrayAdapter<String> {

        public FontAdapter(Context context, int resource, String[] fontNames) {
            super(context, resource, fontNames);
        }

        /**
         * Inflates a new cell on every call, without using convertView; position p uses
         * fonts/font(p+1).ttf. The font is also stored in the activity's typeface field, so after
         * the grid draws, that field holds the font of the last cell drawn; the watcher and the OK
         * handler reload it from fontIndex before using it.
         */
        public View createItemView(int position, View convertView, ViewGroup parent) {

            final View view = getLayoutInflater().inflate(R.layout.custom_spinner, parent, false);
            final TextView textView = (TextView) view.findViewById(R.id.gridbutton);
            textView.setText(fontNames[position]);
            // Size in scaled pixels, the unit setTextSize(float) uses.
            textView.setTextSize(14);
            switch (position) {
                case 0:
                    typeface = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
                    textView.setTypeface(typeface);
                    break;
                case 1:
                    typeface = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
                    textView.setTypeface(typeface);
                    break;
                case 2:
                    typeface = Typeface.createFromAsset(getAssets(), "fonts/font3.ttf");
                    textView.setTypeface(typeface);
                    break;
                case 3:
                    typeface = Typeface.createFromAsset(getAssets(), "fonts/font4.ttf");
                    textView.setTypeface(typeface);
                    break;
                case 4:
                    typeface = Typeface.createFromAsset(getAssets(), "fonts/font5.ttf");
                    textView.setTypeface(typeface);
                    break;
                case 5:
                    typeface = Typeface.createFromAsset(getAssets(), "fonts/font6.ttf");
                    textView.setTypeface(typeface);
                    break;
                case 6:
                    typeface = Typeface.createFromAsset(getAssets(), "fonts/font7.ttf");
                    textView.setTypeface(typeface);
                    break;
                case 7:
                    typeface = Typeface.createFromAsset(getAssets(), "fonts/font8.ttf");
                    textView.setTypeface(typeface);
                    break;
            }
            return view;
        }

        /**
         * The dropdown and the grid cell share one builder, so both look alike.
         */
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return createItemView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return createItemView(position, convertView, parent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow acts like the back key, so it also hides the keyboard.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
