/*
 * Wraps any content view in a wrap-content frame centred in its parent, with a delete ImageView
 * stacked above it at the top-end corner; the content stays child 0.
 */
package com.fennolor.childrensherwaniphotosuit;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A sticker on the frame: its content with a delete control at its corner. iv_delete is the
 * delete control of the newest sticker; tapping a sticker's delete control removes that sticker.
 */
public class StickerView extends FrameLayout {

    /**
     * Every constructor reassigns it, so it points at the last-built sticker's control, even after
     * that sticker is removed.
     */
    public static ImageView iv_delete;

    private ImageView delete;

    public StickerView(Context context, View content) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(content);
        delete = new ImageView(context);
        delete.setImageResource(android.R.drawable.ic_delete);
        addView(delete, new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(StickerView.this);
            }
        });
        iv_delete = delete;
    }

    public void setControlItemsHidden(boolean isHidden) {
        // INVISIBLE keeps the control's space, so hiding it leaves the sticker's size unchanged.
        delete.setVisibility(isHidden ? View.INVISIBLE : View.VISIBLE);
    }
}
