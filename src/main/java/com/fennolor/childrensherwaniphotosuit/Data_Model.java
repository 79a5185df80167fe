/*
 * An immutable holder whose int RecyclerView_Adapter_Frame passes to ImageView.setImageResource.
 */
package com.fennolor.childrensherwaniphotosuit;

/**
 * One entry of the sticker strip: the image resource of a sticker.
 */
public class Data_Model {

    private int image;

    public Data_Model(int image) {
        this.image = image;
    }

    public int getImage() {
        return image;
    }
}
