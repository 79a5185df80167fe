/*
 * Builds each row's TextView in code and, on bind, sets the entry's name and loads its typeface
 * from the app's assets. The list is kept by reference, so changes the caller makes show only
 * after the adapter is notified.
 */
package com.fennolor.childrensherwaniphotosuit.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennolor.childrensherwaniphotosuit.Data_Model_Font;

import java.util.ArrayList;

/**
 * Shows the font list: each entry's name drawn in that entry's font from assets.
 */
public class RecyclerView_Adapter_Fonts extends RecyclerView.Adapter<RecyclerView_Adapter_Fonts.ViewHolder> {

    private Context context;
    private ArrayList<Data_Model_Font> arrayList;

    public RecyclerView_Adapter_Fonts(Context context, ArrayList<Data_Model_Font> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // Padding is in pixels; setTextSize(18) means 18 sp.
        textView.setPadding(16, 16, 16, 16);
        textView.setTextSize(18);
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Data_Model_Font font = arrayList.get(position);
        holder.textView.setText(font.getName());
        // The font file is loaded again on every bind, and a path missing from assets makes
        // createFromAsset throw.
        holder.textView.setTypeface(Typeface.createFromAsset(context.getAssets(), font.getPath()));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * The TextView is the row's itemView itself.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        ViewHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
