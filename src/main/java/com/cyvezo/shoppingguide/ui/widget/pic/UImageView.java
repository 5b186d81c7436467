/*
 * Image view set from a data URL string: decode keeps the part after the first comma,
 * Base64-decodes it and turns the bytes into a bitmap.
 */
package com.cyvezo.shoppingguide.ui.widget.pic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Base64;

/**
 * ImageView that shows a picture the server sends inline, as a data: URL
 */
public class UImageView extends AppCompatImageView {

    public UImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(String url) {
        setImageBitmap(decode(url));
    }

    public static Bitmap decode(String dataUrl) {
        // With no comma, indexOf gives -1, so the whole string is decoded.
        byte[] pic = Base64.decode(dataUrl.substring(dataUrl.indexOf(',') + 1), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(pic, 0, pic.length);
    }
}
