/*
 * Immutable entry whose four values are all passed to the constructor and only read back
 * afterwards.
 */
package com.elrerex.android.schoolcoach.ui.home.bean;

// A fixed entry of the home screen.
public class HomeJianghu {

    private int img;
    private String lefttitle;
    private String title;
    private String content;

    /**
     * No validation is done: null strings and any int are stored exactly as given.
     */
    public HomeJianghu(int img, String lefttitle, String title, String content) {
        this.img = img;
        this.lefttitle = lefttitle;
        this.title = title;
        this.content = content;
    }

    public int getImg() {
        return img;
    }

    public String getLefttitle() {
        return lefttitle;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
