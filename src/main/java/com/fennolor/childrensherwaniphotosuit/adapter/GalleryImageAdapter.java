/*
 * An adapter over an int array of drawable ids kept by reference; count, item and view all index
 * that array by position.
 */
package com.fennolor.childrensherwaniphotosuit.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Feeds the frame Gallery one ImageView per thumbnail, in the order of the given array.
 */
public class GalleryImageAdapter extends BaseAdapter {

    private Context mContext;
    private int[] images;

    public GalleryImageAdapter(Context context, int[] images) {
        mContext = context;
        this.images = images;
    }

    public int getCount() {
        return images.length;
    }

    public Object getItem(int position) {
        // The id comes back boxed as an Integer; a position past the array throws
        // ArrayIndexOutOfBoundsException.
        return images[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A new ImageView is made on every call, with convertView unused and 4 px of padding on
        // each side.
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(images[position]);
        imageView.setPadding(4, 4, 4, 4);
        return imageView;
    }
}
