/*
 * Decodes the picture at full size into crop_image and lets MultiTouchListener drag, scale and
 * rotate it. Confirm renders crop_area's current drawing into the static cropImg, starts
 * GalleryImageActivity, which shows that bitmap, and then finishes.
 */
package com.fennolor.childrensherwaniphotosuit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.thuytrinh.android.collageviews.MultiTouchListener;

/**
 * Shows the picture whose file path is the intent's data. The user moves and scales it in the crop
 * area; confirm keeps what the crop area shows as cropImg and opens the editor with it.
 */
public class CropActivity extends AppCompatActivity {

    /**
     * A static handoff to the editor: it is null until the first confirm and stays set after this
     * screen finishes.
     */
    public static Bitmap cropImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        final View cropArea = findViewById(R.id.crop_area);
        ImageView imageView = findViewById(R.id.crop_image);
        imageView.setImageBitmap(BitmapFactory.decodeFile(getIntent().getData().getPath()));
        imageView.setOnTouchListener(new MultiTouchListener());

        findViewById(R.id.btnCrop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bitmap has the crop area's size, so parts of the picture moved outside are
                // cut off and any uncovered area shows the area's background.
                cropImg = Bitmap.createBitmap(cropArea.getWidth(), cropArea.getHeight(), Bitmap.Config.ARGB_8888);
                cropArea.draw(new Canvas(cropImg));
                startActivity(new Intent(CropActivity.this, GalleryImageActivity.class));
                finish();
            }
        });
    }
}
