/*
 * Builds each row's ImageView in code and binds the Data_Model's drawable id into it. The list is
 * kept by reference, not copied, so changes the caller makes show only after the adapter is
 * notified.
 */
package com.fennolor.childrensherwaniphotosuit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fennolor.childrensherwaniphotosuit.Data_Model;

import java.util.ArrayList;

/**
 * Shows the sticker strip: one image per Data_Model, in order.
 */
public class RecyclerView_Adapter_Frame extends RecyclerView.Adapter<RecyclerView_Adapter_Frame.ViewHolder> {

    private Context context;
    private ArrayList<Data_Model> arrayList;

    public RecyclerView_Adapter_Frame(Context context, ArrayList<Data_Model> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // Adds 8 px of padding on each side of the sticker image.
        imageView.setPadding(8, 8, 8, 8);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every bind sets the image again, so a recycled row shows its new position's sticker.
        holder.imageView.setImageResource(arrayList.get(position).getImage());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        ViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
