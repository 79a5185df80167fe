/*
 * Lets the user compose a picture from the bitmap in CropActivity.cropImg, a frame image laid over
 * it, movable stickers and one text overlay, then save, share or set as wallpaper whatever is
 * drawn inside the camera_frame layout. onCreate wires every button. The frame Gallery and the
 * sticker RecyclerView are two pickers that the buttons show and hide, so after any button tap at
 * most one of them is visible. Text comes from a dialog built in textStyle, whose color wheel
 * reports back through onResult into newColor. The camera button picks a new source image;
 * onActivityResult resolves it to a URI, and frameActivity hands that URI to CropActivity and
 * closes this screen.
 */
package com.fennolor.childrensherwaniphotosuit;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fennolor.childrensherwaniphotosuit.adapter.GalleryImageAdapter;
import com.fennolor.childrensherwaniphotosuit.adapter.RecyclerView_Adapter_Fonts;
import com.fennolor.childrensherwaniphotosuit.adapter.RecyclerView_Adapter_Frame;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.thuytrinh.android.collageviews.MultiTouchListener;

import eltos.simpledialogfragment.SimpleDialog;
import eltos.simpledialogfragment.color.SimpleColorWheelDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class GalleryImageActivity extends AppCompatActivity implements SimpleDialog.OnDialogResultListener {

    Gallery gallery;

    /**
     * Request code for the gallery pick. cameraImage uses 0, so onActivityResult can tell the two
     * results apart only while this stays different from 0.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    private AdView adView;
    /**
     * Shows the source photo. onCreate fills it from CropActivity.cropImg and makes it respond to
     * the multi-touch listener.
     */
    ImageView mCameraImage;
    /**
     * Found through the window's decor view with the same id as frameLayout. The wallpaper button
     * reads this field's drawing cache, while saveImage and shareImage look the view up again.
     */
    View view;
    GalleryImageAdapter adapter;

    /**
     * Frame image drawn over the photo; a tap on a Gallery thumbnail replaces its bitmap.
     */
    ImageView frameImage;

    ImageButton btnSetWall, btnFrame, btnCam, btnText, btnSticker;

    /**
     * Set only when a camera result arrives; frameActivity sends it as the "pictuerPath" extra
     * whichever branch calls it.
     */
    String path;
    Uri mImageUri;

    /**
     * Holds only the most recently added sticker. The click listeners set when a sticker is added
     * toggle controls on this field, not on earlier stickers.
     */
    StickerImageView iv_sticker;

    /**
     * The single text overlay. Confirming the text dialog again overwrites its text and typeface,
     * and newColor recolors it.
     */
    TextView textView;

    FrameLayout frameLayout;

    Toolbar toolbar;

    Dialog dialog, selectImageDialog;

    private static final String COLOR_WHEEL_DIALOG = "dialogTagColorWheel";

    /**
     * Static, so the last picked gallery URI outlives this activity instance; it is written in
     * onActivityResult and not read in this class.
     */
    static Uri uriGallery;

    /**
     * color is an ARGB value whose alpha byte is FF, so it starts opaque; it seeds the color wheel
     * and is replaced by newColor. sticker_inc counts added stickers and supplies their view ids,
     * so the first sticker gets id 1.
     */
    int color = 0xFF9C27B0, sticker_inc = 0;

    private RecyclerView recyclerSticker;
    /**
     * Static, so the sticker adapter can be reached without an instance of this activity; it is
     * replaced on every onCreate.
     */
    public static RecyclerView_Adapter_Frame adapterSticker;

    /**
     * Chosen in the font list of the text dialog and applied to textView only on OK. It keeps its
     * value across dialogs, so OK without a new pick reuses the last font chosen.
     */
    Typeface typeface;

    /**
     * Font file names under the app's assets. A tapped list position indexes this array, so the
     * list shows the entries in this order.
     */
    public String[] TYPEFACE = new String[]{"Antique Font by Marta van Eck.ttf", "Asiyah Script - Demo.ttf",
            "Asiyah Script.otf", "Bestters Supply Demo.ttf",
            "Black Velvet - Demo.ttf", "BREVE2.ttf",
            "Century modern italic.ttf", "DAILY NORMAL demo.otf",
            "Dynalight-Regular.ttf", "FalkinScriptUprightPERSONAL.ttf",
            "Fonesia-Light.ttf", "Handoubt Demo.ttf",
            "Khadija New.otf", "Lockon VellinePersonal.otf",
            "ReneLevesque-Bold.ttf", "ReneLevesque-Regular.ttf",
            "RevorioumPersonal.ttf", "Snickles.ttf",
            "Whipsmart Bold.ttf"};

    /**
     * Sticker drawables; the sticker list is built from this array in order, so a tap at position
     * p adds STICKER[p].
     */
    public int[] STICKER = {
            R.mipmap.sticker1,
            R.mipmap.sticker2,
            R.mipmap.sticker3,
            R.mipmap.sticker4,
            R.mipmap.sticker5,
            R.mipmap.sticker6,
            R.mipmap.sticker7,
            R.mipmap.sticker8,
            R.mipmap.sticker9,
            R.mipmap.sticker10,
            R.mipmap.sticker11,
            R.mipmap.sticker12,
            R.mipmap.sticker13,
            R.mipmap.sticker14,
            R.mipmap.sticker15,
            R.mipmap.sticker16,
            R.mipmap.sticker17,
            R.mipmap.sticker18,
            R.mipmap.sticker19,
            R.mipmap.sticker20,
            R.mipmap.sticker21,
            R.mipmap.sticker22,
            R.mipmap.sticker23,
            R.mipmap.sticker24,
            R.mipmap.sticker25,
            R.mipmap.sticker26,
            R.mipmap.sticker27,
            R.mipmap.sticker28,
            R.mipmap.sticker29,
            R.mipmap.sticker30,
            R.mipmap.sticker31,
            R.mipmap.sticker32,
            R.mipmap.sticker33,
            R.mipmap.sticker34,
            R.mipmap.sticker35,
            R.mipmap.sticker36,
            R.mipmap.sticker37,
            R.mipmap.sticker38,
            R.mipmap.sticker39,
            R.mipmap.sticker40,
            R.mipmap.sticker41,
            R.mipmap.sticker42,
            R.mipmap.sticker43,
            R.mipmap.sticker44,
            R.mipmap.sticker45,
            R.mipmap.sticker46,
            R.mipmap.sticker47,
            R.mipmap.sticker48,
            R.mipmap.sticker49,
            R.mipmap.sticker50,
            R.mipmap.sticker51,
            R.mipmap.sticker52,
            R.mipmap.sticker53,
            R.mipmap.sticker54,
            R.mipmap.sticker55,
            R.mipmap.sticker56,
            R.mipmap.sticker57,
            R.mipmap.sticker58,
            R.mipmap.sticker59,
            R.mipmap.sticker60,
            R.mipmap.sticker61,
            R.mipmap.sticker62,
            R.mipmap.sticker63,
            R.mipmap.sticker64,
            R.mipmap.sticker65,
            R.mipmap.sticker66,
            R.mipmap.sticker67,
            R.mipmap.sticker68,
            R.mipmap.sticker69,
            R.mipmap.sticker70,
            R.mipmap.sticker71,
            R.mipmap.sticker72,
            R.mipmap.sticker73

    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_image);

        // Looked up through the decor view's root instead of findViewById on the activity; both
        // resolve the same id in the content layout.
        view = getWindow().getDecorView().getRootView().findViewById(R.id.camera_frame);

        frameImage = findViewById(R.id.frameImage);
        mCameraImage = findViewById(R.id.cap_img);
        btnFrame = findViewById(R.id.btnFrame);
        btnSetWall = findViewById(R.id.btnSetWall);
        btnCam = findViewById(R.id.btnCam);
        gallery = findViewById(R.id.gallery);
        frameLayout = findViewById(R.id.camera_frame);
        btnText = findViewById(R.id.btnText);
        btnSticker = findViewById(R.id.btnSticker);

        textView = findViewById(R.id.setText);

        recyclerSticker = findViewById(R.id.recyclerSticker);


        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Loads the banner ad right after the toolbar is set, before the action bar is configured.
        setAd();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            //show the up button in the toolbar
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Shows whatever CropActivity left in its static cropImg. Save, share and wallpaper each
        // check that same field for null before acting.
        mCameraImage.setImageBitmap(CropActivity.cropImg);

        // Gives the photo the library's multi-touch handling, so it can be moved inside the frame.
        mCameraImage.setOnTouchListener(new MultiTouchListener());

        ImageButton pinBtnShare = toolbar.findViewById(R.id.pinBtnShare);
        pinBtnShare.setVisibility(View.VISIBLE);

        ImageButton pinBtnSave = toolbar.findViewById(R.id.pinBtnSave);
        pinBtnSave.setVisibility(View.VISIBLE);

        pinBtnSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Both pickers are hidden before the frame is drawn into a bitmap.
                recyclerSticker.setVisibility(View.GONE);
                gallery.setVisibility(View.GONE);

                // A null cropImg means there is no photo, so the user gets a toast and nothing is
                // written.
                if (CropActivity.cropImg != null) {
                    saveImage();
                } else {
                    Toast.makeText(getApplicationContext(), "Please select Image!!", Toast.LENGTH_SHORT).show();
                }
            }
        });


        pinBtnShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                recyclerSticker.setVisibility(View.GONE);
                gallery.setVisibility(View.GONE);

                if (CropActivity.cropImg != null) {
                    shareImage();
                } else {
                    Toast.makeText(getApplicationContext(), "Please select Image!!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //show gallery view
        gallery.setSelection(5);
        // The gallery is positioned before it has an adapter; the adapter is attached below.
        gallery.setAnimationDuration(3000);

        // The Gallery shows the thumbnails in image_thumb, while a tap loads the full image at the
        // same index of image. Both arrays must keep the same length and order. For example,
        // tapping the third thumbnail decodes image[2].
        adapter = new GalleryImageAdapter(this, image_thumb);
        gallery.setAdapter(adapter);

        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(
                    AdapterView<?> parent,
                    View view,
                    int position,
                    long id) {
                // Decoded again from resources on every tap; the bitmap replaces the current
                // frame.
                Bitmap bitmap = BitmapFactory.decodeResource(
                        getResources(), image[position]);
                frameImage.setImageBitmap(bitmap);
            }
        });

        // Tapping empty frame area closes both pickers. Once a sticker is added, this listener is
        // replaced by the sticker-control toggle set below.
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gallery.setVisibility(View.GONE);
                recyclerSticker.setVisibility(View.GONE);
            }
        });

        btnFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gallery.setVisibility(View.VISIBLE);
                recyclerSticker.setVisibility(View.GONE);
            }
        });

        btnSetWall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gallery.setVisibility(View.GONE);
                recyclerSticker.setVisibility(View.GONE);

                if (CropActivity.cropImg != null) {

                    // The drawing cache holds the current rendering of the camera_frame view, so
                    // the wallpaper includes the frame, stickers and text as shown on screen.
                    view.buildDrawingCache();
                    Bitmap bmap = view.getDrawingCache();

                    WallpaperManager m = WallpaperManager.getInstance(getApplicationContext());
                    try {
                        // setBitmap can throw IOException; the catch below reports it with a toast
                        // instead of letting it escape the click handler.
                        m.setBitmap(bmap);
                        Toast.makeText(getApplicationContext(), "wallpaper set Successfully", Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "wallpaper not set", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Please select Image!!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gallery.setVisibility(View.GONE);
                recyclerSticker.setVisibility(View.GONE);
                textStyle();
            }
        });


        btnSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gallery.setVisibility(View.GONE);
                recyclerSticker.setVisibility(View.VISIBLE);

            }
        });


        btnCam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fresh dialog is built on every tap of the camera button. The two choices
                // inside it start activities for a result, and the dialog is not dismissed here.
                selectImageDialog = new Dialog(GalleryImageActivity.this);
                selectImageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                selectImageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                selectImageDialog.setContentView(R.layout.select_image_dialog);

                ImageView btnCamera = selectImageDialog.findViewById(R.id.capture_image_button);
                ImageView btnGallery = selectImageDialog.findViewById(R.id.btnGallery);

                btnCamera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        recyclerSticker.setVisibility(View.GONE);
                        gallery.setVisibility(View.GONE);

                        // Starts the camera with request code 0; the result comes back in
                        // onActivityResult.
                        cameraImage();
                    }
                });

                btnGallery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        recyclerSticker.setVisibility(View.GONE);
                        gallery.setVisibility(View.GONE);

                        // Starts the picker with RESULT_LOAD_IMAGE, handled by the first branch of
                        // onActivityResult.
                        pickFromGallery();
                    }
                });

                selectImageDialog.show();
            }
        });


        // The sticker list is built once here, one Data_Model per STICKER entry, so list positions
        // match STICKER indices.
        recyclerSticker.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ArrayList<Data_Model> arrayList_sticker = new ArrayList<>();
        for (int i = 0; i < STICKER.length; i++) {
            arrayList_sticker.add(new Data_Model(STICKER[i]));

        }
        adapterSticker = new RecyclerView_Adapter_Frame(this, arrayList_sticker);
        recyclerSticker.setAdapter(adapterSticker);
        adapterSticker.notifyDataSetChanged();


        recyclerSticker.addOnItemTouchListener(
                new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, final int position) {

                        // Each tap adds a new sticker view to the frame layout; earlier stickers
                        // stay, and iv_sticker now points at the new one.
                        iv_sticker = new StickerImageView(getApplicationContext());
                        sticker_inc++;

                        // The running counter gives each sticker a distinct id: the first gets 1,
                        // the second 2, and so on.
                        iv_sticker.setId(sticker_inc);
                        iv_sticker.setImageResource(STICKER[position]);

                        frameLayout.addView(iv_sticker);

                        iv_sticker.setOnTouchListener(new MultiTouchListener());

                        // Replaces the frame layout's click listener, set again on every sticker
                        // add. A tap now toggles the controls of the latest sticker: if the static
                        // StickerView.iv_delete is visible they are hidden, otherwise they are
                        // shown.
                        frameLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (StickerView.iv_delete.getVisibility() == View.VISIBLE) {
                                    iv_sticker.setControlItemsHidden(true);
                                } else {
                                    iv_sticker.setControlItemsHidden(false);
                                }
                            }
                        });

                        // Same toggle on the frame image, so a tap that lands on the frame rather
                        // than the layout behind it also switches the latest sticker's controls.
                        frameImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (StickerView.iv_delete.getVisibility() == View.VISIBLE) {
                                    iv_sticker.setControlItemsHidden(true);
                                } else {
                                    iv_sticker.setControlItemsHidden(false);
                                }

                            }
                        });
                    }
                })
        );

    }

    /**
     * Renders the camera_frame view into a new ARGB_8888 bitmap of its laid-out size and writes it
     * as PNG to a fixed folder under the external storage root. The file name is the current time
     * in milliseconds wrapped in single quotes, plus ".png", so two saves land in different files
     * unless they share a millisecond.
     */
    public void saveImage() {
        View view = findViewById(R.id.camera_frame);
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // draw renders the view and all its children (photo, frame, stickers, text) onto the
        // canvas backed by the bitmap.
        view.draw(canvas);
        long millis = System.currentTimeMillis();
        try {

            File folder = new File(Environment.getExternalStorageDirectory() + "/'2131165238'/");
            if (!folder.exists()) {
                // mkdir creates only this one folder under the storage root. If it fails, the
                // FileOutputStream below throws FileNotFoundException, and the catch below tells
                // the user.
                folder.mkdir();
            } else {
                Log.d("files", "folder already created");// just for checking purpose .. no use
            }

            File file = new File(Environment.getExternalStorageDirectory() + "/'2131165238'/" + "'" + millis + "'" + ".png");

            FileOutputStream outputStream = new FileOutputStream(file);

            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.close();
            // The media scanner broadcast makes the new file appear in gallery apps; the success
            // toast is shown before it is sent.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            Toast.makeText(getApplicationContext(),"Image save successfully",Toast.LENGTH_SHORT).show();
            sendBroadcast(intent);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Renders the same view as saveImage, stores the bitmap in the media store and sends its
     * content URI with ACTION_SEND, so the system lets the user choose a receiving app.
     */
    private void shareImage() {

        View view = findViewById(R.id.camera_frame);
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        // Each share inserts a new entry titled "title" into the media store. The returned string
        // is the content URI the receiving app reads, or null when the image could not be stored.
        String pathofBmp = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "title", null);
        // A null result means nothing was stored, so there is no URI to share and the method stops
        // after the toast.
        if (pathofBmp == null) {
            Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
            return;
        }
        Uri bmpUri = Uri.parse(pathofBmp);

        final Intent imageIntent = new Intent(android.content.Intent.ACTION_SEND);
        imageIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
        // The wildcard image type lets any app that accepts images receive the shared URI.
        imageIntent.setType("image/*");
        startActivity(imageIntent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow acts like the back key; the call still falls through to super
            // after the switch.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    // Integer array for gallery
    public static int[] image = {

            R.drawable.mt1,
            R.drawable.mt2,
            R.drawable.mt3,
            R.drawable.mt4,
            R.drawable.mt5,
            R.drawable.mt6,
            R.drawable.mt7,
            R.drawable.mt8,
            R.drawable.mt9,
            R.drawable.mt10,
            R.drawable.mt11,
            R.drawable.mt12,
            R.drawable.mt13,
            R.drawable.mt14,
            R.drawable.mt15,
            R.drawable.mt16,
            R.drawable.mt17,
            R.drawable.mt18,
            R.drawable.mt19,
            R.drawable.mt20,

    };


    public static int[] image_thumb = {

            R.drawable.th1,
            R.drawable.th2,
            R.drawable.th3,
            R.drawable.th4,
            R.drawable.th5,
            R.drawable.th6,
            R.drawable.th7,
            R.drawable.th8,
            R.drawable.th9,
            R.drawable.th10,
            R.drawable.th11,
            R.drawable.th12,
            R.drawable.th13,
            R.drawable.th14,
            R.drawable.th15,
            R.drawable.th16,
            R.drawable.th17,
            R.drawable.th18,
            R.drawable.th19,
            R.drawable.th20,
    };


    @Override
    public boolean onResult(@NonNull String dialogTag, int which, @NonNull Bundle extras) {
        // Every dialog result lands here, with dialogTag unchecked: this class shows only the color
        // wheel. Only OK carries a color; Cancel and Back keep the current one.
        if (which == BUTTON_POSITIVE) {
            newColor(extras.getInt(SimpleColorWheelDialog.COLOR));
        }
        return true;
    }

    /**
     * Builds a new text dialog on each call. Font color and font style act on the dialog while it
     * is open, and only OK copies the typed text and chosen font into textView.
     */
    public void textStyle() {

        dialog = new Dialog(GalleryImageActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.layout_dialog_text);

        ImageButton btnExitTrue = dialog.findViewById(R.id.btnYes);
        ImageButton btnExitFalse = dialog.findViewById(R.id.btnNo);
        ImageButton btnFontColor = dialog.findViewById(R.id.font_color);
        ImageButton btnFontStyle = dialog.findViewById(R.id.font_style);

        final EditText edtYourText = dialog.findViewById(R.id.edtYourText);

        final RecyclerView recycleFont = dialog.findViewById(R.id.recycleFont);

        btnFontColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                recycleFont.setVisibility(View.GONE);

                // The wheel is tagged COLOR_WHEEL_DIALOG, starts from the current color and allows
                // alpha. Its answer arrives in onResult, which recolors textView at once, even
                // before OK is pressed in this dialog.
                SimpleColorWheelDialog.build()
                        .color(color)
                        .alpha(true)
                        .show(GalleryImageActivity.this, COLOR_WHEEL_DIALOG);
            }

        });

        btnFontStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                recycleFont.setVisibility(View.VISIBLE);
                // The font list and its adapter are rebuilt on every tap of the style button, one
                // entry per TYPEFACE name, in array order.
                recycleFont.setLayoutManager(new LinearLayoutManager(GalleryImageActivity.this, LinearLayoutManager.HORIZONTAL, false));
                ArrayList<Data_Model_Font> arrayList_font = new ArrayList<>();
                for (int i = 0; i < TYPEFACE.length; i++) {
                    arrayList_font.add(new Data_Model_Font(TYPEFACE[i], TYPEFACE[i]));
                }
                RecyclerView_Adapter_Fonts adapter_font = new RecyclerView_Adapter_Fonts(GalleryImageActivity.this, arrayList_font);
                recycleFont.setAdapter(adapter_font);
                adapter_font.notifyDataSetChanged();


                // Each tap of the style button adds another item-touch listener to this list; each
                // one loads TYPEFACE[position] from assets and previews it in the edit field.
                recycleFont.addOnItemTouchListener(
                        new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, final int position) {

                                // The font is loaded from assets on every pick and kept in the
                                // typeface field for OK to apply.
                                typeface = Typeface.createFromAsset(getAssets(), TYPEFACE[position]);

                                edtYourText.setTypeface(typeface);
                            }
                        })
                );


            }

        });


        btnExitTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                recycleFont.setVisibility(View.GONE);


                // The overlay is made visible and touch-movable only when text is confirmed;
                // cancel leaves it unchanged.
                textView.setVisibility(View.VISIBLE);
                textView.setOnTouchListener(new MultiTouchListener());

                // The typed text replaces any earlier text, since there is only one overlay view.
                textView.setText(edtYourText.getText().toString());
                textView.setTypeface(typeface);

                dialog.dismiss();
            }
        });

        btnExitFalse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    /**
     * Stores the picked color so the next color wheel opens with it, and applies it to the text
     * overlay.
     */
    private void newColor(int color) {
        this.color = color;
        textView.setTextColor(color);
    }

    private void cameraImage() {

        Intent intent_camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes its photo to image.jpg at the external storage root. onActivityResult
        // rebuilds this same path, since the result intent carries no image.
        intent_camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory() + File.separator + "image.jpg")));

        startActivityForResult(intent_camera, 0);

    }

    private void pickFromGallery() {
        //pick from gallery

        Intent intent_gallery = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(intent_gallery, RESULT_LOAD_IMAGE);

    }

    /**
     * Handles only RESULT_OK; a cancelled camera or picker leaves the screen as it is. Request
     * code RESULT_LOAD_IMAGE (1) is a gallery pick and 0 is a camera shot.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {

            if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
                Uri selectedImage = data.getData();

                // Asks the media store for the DATA column of the picked row, which holds the file
                // path of the image.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                uriGallery = data.getData();

                Log.d("2222", "" + data.getData());

                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                // Only the first row is read, since a picked URI points at one image.
                cursor.moveToFirst();

                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);

                String picturePath = cursor.getString(columnIndex);
                cursor.close();
                if (picturePath == null) {
                    Toast.makeText(getApplicationContext(), "Image could not be opened", Toast.LENGTH_SHORT).show();
                    return;
                }

                Log.d("filePathUri", "" + picturePath);

                // Parsing a plain path yields a URI that has a path and no scheme; CropActivity
                // receives it in that form.
                Uri filePathUri = Uri.parse(picturePath);

                frameActivity(filePathUri);

            }
            if (requestCode == 0) {

                // With EXTRA_OUTPUT set, the camera result carries no image data. The path is
                // rebuilt from the same location cameraImage passed, so the two strings must stay
                // identical.
                path = Environment.getExternalStorageDirectory() + File.separator + "image.jpg";
                // Rebuilt from the fixed camera output path, so the URI refers to the last photo
                // written there.
                mImageUri = Uri.parse(path);

                if (mImageUri != null) {

                    frameActivity(mImageUri);
                }
            }
        }
    }

    /**
     * Passes the chosen image to CropActivity as the intent data, together with the path field as
     * an extra. path is assigned only in the camera branch, so after a gallery pick the extra
     * holds whatever path held before, null if no camera result came first.
     */
    private void frameActivity(Uri imageUri) {

        Intent intent = new Intent(this, CropActivity.class);
        intent.setData(imageUri);
        intent.putExtra("pictuerPath", path);
        startActivity(intent);
        // finish() removes this screen from the back stack, so going back from CropActivity does
        // not return to this instance.
        finish();
    }

    private void setAd() {
        // Initializes the mobile ads library with the app id string before the request is built.
        MobileAds.initialize(this, getString(R.string.app_id));

        String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        //Adview
        adView = findViewById(R.id.adView);

        // The device's ANDROID_ID is registered as a test device for this request.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(android_id)
                .build();

        adView.loadAd(adRequest);

        // The banner is made visible only when an ad has loaded; if loading fails, its visibility
        // is left as the layout set it.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });
    }
}
