// Stand-in for an unnamed status-bar library that DdqActivity calls: lets the window's layout extend under the
// status bar; the caller pads its own top bar.
package com.b.a;

import android.app.Activity;
import android.view.View;

public class b_2 {

    public static void a(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
}
