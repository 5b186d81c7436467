package com.cyvezo.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.cyvezo.shoppingguide.page.index.aindex.IndexActivity;
import com.cyvezo.shoppingguide.page.personal.login.UserLoginActivity;
import com.dataoke.shoppingguide.app674471.R;

import org.junit.Test;

public class CollectTest extends AppTestBase {

    private static boolean checked(RecyclerView list, int row) {
        return ((CheckBox) list.getChildAt(row).findViewById(R.id.cbx_collect_goods)).isChecked();
    }

    @Test
    public void favouritesSignInGateListAndManagedDelete() throws Exception {
        IndexActivity activity = startIndex();
        showTab(activity, 4);
        View page = tab(activity, 4).getView();
        // signed out: the sign-in stand-in opens once, the not-signed-in view opens it again
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        View notLogin = page.findViewById(R.id.linear_not_login);
        assertTrue(notLogin.isShown());
        notLogin.performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        showTab(activity, 0);
        showTab(activity, 4);
        assertNull(shadowOf(activity).getNextStartedActivity()); // only the first showing opens the stand-in

        // signed in through the stand-in: back on the tab, u1's favourites, 5 in all, 2 of them invalid
        signInThroughStandIn();
        RecyclerView list = page.findViewById(R.id.swipe_target);
        waitFor(() -> list.getChildCount() == 5);
        assertFalse(notLogin.isShown());
        String shown = texts(page);
        assertTrue(shown, shown.contains("管理|全部|(|5|)|失效|(|2|)|"));
        assertTrue(shown, shown.contains("纯棉短袖T恤|¥29.90|无线鼠标|¥39.00|已失效|"));

        // manage: "invalid" checks the invalid rows (1 and 3), "all" every row, unchecking "all" none
        page.findViewById(R.id.linear_collect_manage).performClick();
        assertTrue(texts(page).contains("完成|"));
        assertTrue(page.findViewById(R.id.linear_collect_delete).isShown());
        page.findViewById(R.id.linear_invalid_base).performClick();
        idle();
        assertTrue(checked(list, 1) && checked(list, 3) && !checked(list, 0) && !checked(list, 2));
        page.findViewById(R.id.linear_all_base).performClick();
        idle();
        assertTrue(checked(list, 0) && checked(list, 4));
        page.findViewById(R.id.linear_all_base).performClick();
        idle();
        assertFalse(checked(list, 1));

        // delete the first row: gone on the server and from the list, the counts following
        list.getChildAt(0).findViewById(R.id.cbx_collect_goods).performClick();
        page.findViewById(R.id.linear_collect_delete).performClick();
        waitFor(() -> list.getChildCount() == 4);
        shown = texts(page);
        assertTrue(shown, shown.contains("全部|(|4|)||失效|(|2|)|"));
        assertFalse(server.data().getAsJsonObject("collect").toString().contains("c1"));
        assertFalse(texts(page).contains("纯棉短袖T恤"));
    }
}
