/*
 * An immutable pair: RecyclerView_Adapter_Fonts shows the name as row text and passes the path to
 * Typeface.createFromAsset.
 */
package com.fennolor.childrensherwaniphotosuit;

/**
 * One entry of the font list: the name it shows and the font file in assets that draws it.
 */
public class Data_Model_Font {

    private String name, path;

    public Data_Model_Font(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
