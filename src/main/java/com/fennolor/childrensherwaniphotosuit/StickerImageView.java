/*
 * A sticker whose content is an ImageView.
 */
package com.fennolor.childrensherwaniphotosuit;

import android.content.Context;
import android.widget.ImageView;

/**
 * A sticker that shows an image.
 */
public class StickerImageView extends StickerView {

    public StickerImageView(Context context) {
        super(context, new ImageView(context));
    }

    /**
     * Child 0 is the ImageView, since StickerView adds the content before the delete control.
     */
    public void setImageResource(int resId) {
        ((ImageView) getChildAt(0)).setImageResource(resId);
    }
}
