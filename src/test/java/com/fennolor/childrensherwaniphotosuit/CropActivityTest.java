/*
 * Runs the crop screen end to end with native graphics so that real pixels can be compared. A PNG
 * in the app cache is opened through the intent's data path, dragged and confirmed, and the result
 * is followed into the editor.
 */
package com.fennolor.childrensherwaniphotosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {

    @Test
    public void confirmKeepsTheFittedPictureAndOpensTheEditor() throws Exception {
        // One red pixel at the top-left of a blue 60x40 picture marks where a drag moves the
        // picture.
        Bitmap picture = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        picture.setPixel(0, 0, Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Uri.parse of a plain path keeps it as the Uri's path, which CropActivity passes to
        // decodeFile.
        CropActivity crop = Robolectric.buildActivity(CropActivity.class,
                new Intent().setData(Uri.parse(file.getPath()))).setup().get();
        ImageView shown = crop.findViewById(R.id.crop_image);
        // PNG is lossless, so the shown bitmap matches the original pixel for pixel.
        assertTrue(picture.sameAs(GalleryImageActivityTest.bitmapOf(shown)));

        // The user drags the picture 10 pixels right inside the crop area.
        crop.findViewById(R.id.crop_area).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 30, 20, 0));
        crop.findViewById(R.id.crop_area).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 40, 20, 0));
        crop.findViewById(R.id.btnCrop).performClick();

        Bitmap cropped = CropActivity.cropImg;
        // The cut has the crop area's size, 60x40 here. After the 10 px shift, column 0 is
        // background, the red corner sits at (10,0), and (59,39) shows the picture's column 49,
        // which is still blue.
        assertEquals(60, cropped.getWidth());
        assertEquals(40, cropped.getHeight());
        assertEquals(Color.WHITE, cropped.getPixel(0, 0));
        assertEquals(Color.RED, cropped.getPixel(10, 0));
        assertEquals(Color.BLUE, cropped.getPixel(59, 39));
        Intent next = shadowOf(crop).getNextStartedActivity();
        assertEquals(GalleryImageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(crop.isFinishing());
        GalleryImageActivity editor = Robolectric.buildActivity(GalleryImageActivity.class, next).setup().get();
        // assertSame checks that the editor shows the very object kept in the static field.
        assertSame(cropped, GalleryImageActivityTest.bitmapOf(editor.mCameraImage));
    }
}
