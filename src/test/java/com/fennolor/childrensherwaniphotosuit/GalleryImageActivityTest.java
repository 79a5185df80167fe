/*
 * Drives GalleryImageActivity, the launcher screen, under Robolectric with native graphics. start
 * seeds CropActivity.cropImg and builds the activity, and the other helpers act on that activity
 * field, so start must run first. click prefers a view in the newest dialog and idles the main
 * looper so posted work is done before asserts. Some tests register MediaProvider to control what
 * the media store answers.
 */
package com.fennolor.childrensherwaniphotosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryImageActivityTest {

    private GalleryImageActivity activity;

    /**
     * The photo must be set before the build, since the editor already shows it once setup
     * returns.
     */
    private void start(Bitmap photo) {
        CropActivity.cropImg = photo;
        activity = Robolectric.buildActivity(GalleryImageActivity.class).setup().get();
    }

    private void start() {
        start(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
    }

    /**
     * The cast throws ClassCastException unless the view holds a BitmapDrawable.
     */
    static Bitmap bitmapOf(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private void click(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // If neither the dialog nor the activity has the id, view is null and performClick throws.
        View view = dialog != null && dialog.findViewById(id) != null ? dialog.findViewById(id) : activity.findViewById(id);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Scrolling first attaches the row, since findViewHolderForAdapterPosition gives null for rows
     * that are not laid out. A DOWN then UP with no move, 5 px inside the row's corner in list
     * coordinates, makes a plain tap.
     */
    private static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, item.getX() + 5, item.getY() + 5, 0));
        }
    }

    @Test
    public void launcherOpensWithToolbarAndPhoto() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(GalleryImageActivity.class.getName(), launch.getComponent().getClassName());
        start();
        assertNotNull(activity.toolbar.getNavigationIcon());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pinBtnShare).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pinBtnSave).getVisibility());
        assertSame(CropActivity.cropImg, bitmapOf(activity.mCameraImage));
        // The ad view keeps the GONE it starts with, since nothing here calls its onAdLoaded.
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void saveWritesPngOfTheFrame() {
        start();
        click(R.id.pinBtnSave);
        // The folder name is taken exactly as written, quotes included.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "'2131165238'").listFiles();
        // The PNG has frameLayout's width, not the photo's 40, so it is a drawing of the whole
        // frame view.
        assertEquals(activity.frameLayout.getWidth(), BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        assertEquals("Image save successfully", ShadowToast.getTextOfLatestToast());
        // The save also broadcasts a media-scan request for the new file.
        Intent scan = shadowOf(activity).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
    }

    @Test
    public void shareSendsTheMediaStoreImage() {
        start();
        click(R.id.pinBtnShare);
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("content://media/external/images/media/1", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        // A media store that takes no image: nothing is sent.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // MediaProvider, registered just before, answers every insert with null.
        click(R.id.pinBtnShare);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wallpaperIsTheFrameDrawing() {
        start();
        click(R.id.btnSetWall);
        // Its height is frameLayout's, so the frame's drawing, not the photo alone, becomes the
        // wallpaper.
        assertEquals(activity.frameLayout.getHeight(), ShadowWallpaperManager.bitmap.getHeight());
        assertEquals("wallpaper set Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutPhotoSaveShareAndWallpaperOnlyToast() {
        start(null);
        // This is cleared because the static field may still hold a bitmap from an earlier test.
        ShadowWallpaperManager.bitmap = null;
        for (int id : new int[]{R.id.pinBtnSave, R.id.pinBtnShare, R.id.btnSetWall}) {
            // The toasts are reset for each button, so a toast from the previous button cannot
            // pass this check.
            ShadowToast.reset();
            click(id);
            assertEquals("Please select Image!!", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(new File(Environment.getExternalStorageDirectory(), "'2131165238'").exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowWallpaperManager.bitmap);
    }

    @Test
    public void upFinishes() {
        start();
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thumbnailTapPutsThatFrame() {
        start();
        Gallery gallery = activity.gallery;
        click(R.id.btnFrame);
        assertEquals(View.VISIBLE, gallery.getVisibility());
        assertEquals(20, gallery.getCount());
        // Position 19 is the last of the 20 thumbnails and maps to mt20.
        gallery.performItemClick(null, 19, 19);
        // sameAs compares pixels, because the ImageView's bitmap is a separate decoding of the
        // resource.
        assertTrue(bitmapOf(activity.frameImage).sameAs(BitmapFactory.decodeResource(activity.getResources(), R.drawable.mt20)));
        click(R.id.camera_frame);
        assertEquals(View.GONE, gallery.getVisibility());
    }

    @Test
    public void stickersAddMoveToggleAndDelete() {
        start();
        click(R.id.btnSticker);
        RecyclerView strip = activity.findViewById(R.id.recyclerSticker);
        // Tapping the first and last of the 73 stickers adds two stickers, with view ids 1 and 2
        // in tap order.
        assertEquals(73, strip.getAdapter().getItemCount());
        tap(strip, 0);
        tap(strip, 72);
        ShadowLooper.idleMainLooper();
        View first = activity.frameLayout.findViewById(1), second = activity.frameLayout.findViewById(2);
        assertTrue(first instanceof StickerImageView);

        // The second sticker was added last, so it is the topmost child and gets the touch even
        // where the stickers overlap.
        float x = second.getX() + 10, y = second.getY() + 10;
        activity.frameLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.frameLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x + 25, y, 0));
        // The sticker's translationX moves by exactly the finger's 25 px.
        assertEquals(25, second.getTranslationX(), 0.01);

        // Each tap on frameImage flips the newest delete control between INVISIBLE and VISIBLE.
        click(R.id.frameImage);
        assertEquals(View.INVISIBLE, StickerView.iv_delete.getVisibility());
        click(R.id.frameImage);
        assertEquals(View.VISIBLE, StickerView.iv_delete.getVisibility());
        // iv_delete belongs to the sticker built last, so only sticker 2 is removed.
        StickerView.iv_delete.performClick();
        assertNull(activity.frameLayout.findViewById(2));
        assertSame(first, activity.frameLayout.findViewById(1));
    }

    private EditText openTextDialog(String text) {
        click(R.id.btnText);
        EditText field = ShadowDialog.getLatestDialog().findViewById(R.id.edtYourText);
        field.setText(text);
        return field;
    }

    @Test
    public void textLabelTakesTextAndFontAndIsReplaced() {
        start();
        EditText field = openTextDialog("Hello");
        // font_style opens a second dialog listing 19 fonts. Tapping the last one stores it in
        // activity.typeface and applies it to the field at once.
        click(R.id.font_style);
        RecyclerView fonts = ShadowDialog.getLatestDialog().findViewById(R.id.recycleFont);
        assertEquals(19, fonts.getAdapter().getItemCount());
        tap(fonts, 18);
        assertSame(activity.typeface, field.getTypeface());
        // OK copies the field's text and typeface onto the frame's label and shows it.
        click(R.id.btnYes);
        assertEquals(View.VISIBLE, activity.textView.getVisibility());
        assertEquals("Hello", activity.textView.getText().toString());
        assertSame(activity.typeface, activity.textView.getTypeface());

        openTextDialog("World");
        click(R.id.btnYes);
        assertEquals("World", activity.textView.getText().toString());
        openTextDialog("Gone");
        // The dialog is kept before the click so the assert can check that this very dialog
        // closed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(R.id.btnNo);
        assertEquals("World", activity.textView.getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void wheelTouchColoursTheLabel() {
        start();
        openTextDialog("Hue");
        View fontColor = ShadowDialog.getLatestDialog().findViewById(R.id.font_color);
        int before = activity.textView.getCurrentTextColor();
        // Cancel and Back keep the colour; OK takes the one touched.
        for (int button : new int[]{AlertDialog.BUTTON_NEGATIVE, 0, AlertDialog.BUTTON_POSITIVE}) {
            fontColor.performClick();
            ShadowLooper.idleMainLooper();
            AlertDialog wheelDialog = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag("dialogTagColorWheel")).getDialog();
            // The wheel is the first child of the first child of the dialog's custom frame, so
            // this path follows the picker's own layout.
            View wheel = ((ViewGroup) ((ViewGroup) wheelDialog.findViewById(android.R.id.custom)).getChildAt(0)).getChildAt(0);
            // On the wheel's rim, 120 degrees clockwise from its right, is pure green.
            float r = wheel.getWidth() / 2f;
            // With the centre at (r, r) and y growing downward, 120 degrees clockwise on the rim
            // is x = r + r·cos 120° = r/2 and y = r + r·sin 120° ≈ r + 0.866r.
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, r / 2, r + r * 0.866f, 0));
            // 0 matches neither BUTTON_NEGATIVE (-2) nor BUTTON_POSITIVE (-1), so it stands for
            // Back, which is done by cancelling the dialog.
            if (button == 0) {
                wheelDialog.cancel();
            } else {
                wheelDialog.getButton(button).performClick();
            }
            ShadowLooper.idleMainLooper();
            // Only OK applies the touched colour, opaque green; the other two keep the colour read
            // before.
            assertEquals(button == AlertDialog.BUTTON_POSITIVE ? 0xFF00FF00 : before, activity.textView.getCurrentTextColor());
        }
    }

    /** The host's part: the media store; path is the file scanned for the camera, or picked. */
    public static class MediaProvider extends ContentProvider {
        /**
         * The field is static, so call and query share it, and it can carry over between tests
         * until a test sets it.
         */
        static String path;

        /**
         * Records arg as path and always answers with the same stream Uri; the camera test reads
         * path to learn which file the app announced.
         */
        public Bundle call(String method, String arg, Bundle extras) {
            path = arg;
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/8"));
            return out;
        }

        /**
         * Ignores what is asked and returns one row, _id 7 with path as DATA, so a null path gives
         * a picture without a file path.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{7, path});
            return cursor;
        }

        public boolean onCreate() {
            return true;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * CropActivity decodes this data path, and the editor must finish once crop starts.
     */
    private void assertCropStartedWith(String path) {
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(path, crop.getData().getPath());
        assertTrue(activity.isFinishing());
    }

    /** Opens the photo dialog, taps button in it and checks the screen it starts for a result. */
    private ShadowActivity.IntentForResult startSource(int button, String action, int requestCode) {
        // The provider is registered before the activity starts, so the app's first media call
        // already reaches it.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        start();
        click(R.id.btnCam);
        click(button);
        ShadowActivity.IntentForResult source = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(action, source.intent.getAction());
        assertEquals(requestCode, source.requestCode);
        return source;
    }

    @Test
    public void cameraResultGoesToCrop() {
        // By the time the camera starts, the app has passed image.jpg under external storage to
        // MediaProvider.call.
        ShadowActivity.IntentForResult camera = startSource(R.id.capture_image_button, MediaStore.ACTION_IMAGE_CAPTURE, 0);
        String path = new File(Environment.getExternalStorageDirectory(), "image.jpg").getPath();
        assertEquals(path, MediaProvider.path);
        // No data comes back, so crop gets the path prepared before the camera started.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertCropStartedWith(path);
    }

    @Test
    public void galleryPickGoesToCropWithItsPath() {
        // The path is cleared because it is static and an earlier test may have set it.
        MediaProvider.path = null;
        ShadowActivity.IntentForResult pick = startSource(R.id.btnGallery, Intent.ACTION_PICK, 1);
        Intent picked = new Intent().setData(Uri.parse("content://media/external/images/media/7"));
        // A picture with no file path stays in the editor.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        // The picked Uri resolves through MediaProvider.query, whose DATA is still null, so no
        // crop starts.
        assertFalse(activity.isFinishing());
        MediaProvider.path = "/sdcard/DCIM/picked.png";
        // Now the same Uri resolves to a real path, which crop receives as its data.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        assertCropStartedWith("/sdcard/DCIM/picked.png");
    }
}
