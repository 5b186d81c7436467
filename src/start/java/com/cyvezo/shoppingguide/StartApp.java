package com.cyvezo.shoppingguide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvezo.shoppingguide.page.index.aindex.IndexActivity;
import com.dataoke.shoppingguide.app674471.R;

import java.io.FileOutputStream;

import org.junit.Test;

/**
 * The start: runs the app in its host, Robolectric. AppTestBase starts the stand-in server and points the app at it;
 * this starts IndexActivity and, for each bottom tab, prints the texts on screen once the first data has landed and
 * saves a picture of the window to target/start-tabN.png.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        IndexActivity activity = startIndex();
        ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.linear_index_tab_bar);
        View window = activity.getWindow().getDecorView();
        for (int tab = 0; tab < tabs.getChildCount(); tab++) {
            showTab(activity, tab);
            String shown = "";
            for (int stable = 0, round = 0; stable < 20 && round < 500; round++) {
                Thread.sleep(10);
                idle();
                String now = texts(window);
                stable = now.equals(shown) ? stable + 1 : 0;
                shown = now;
            }
            System.out.println("== tab " + tab + " " + ((TextView) tabs.getChildAt(tab)).getText() + ": " + shown);
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start-tab" + tab + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
