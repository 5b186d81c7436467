package com.cyvezo.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.cyvezo.shoppingguide.page.index.aindex.IndexActivity;
import com.cyvezo.shoppingguide.page.personal.login.UserLoginActivity;
import com.cyvezo.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.dataoke.shoppingguide.app674471.R;

import java.time.LocalDate;

import org.junit.Test;

public class PersonalTest extends AppTestBase {

    private String started(IndexActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void personalCentreSignedOutThenSignedIn() throws Exception {
        IndexActivity activity = startIndex();
        showTab(activity, 5);
        TextView login = activity.findViewById(R.id.tv_personal_login_register);
        View page = activity.findViewById(R.id.scroll_personal);
        waitFor(() -> activity.findViewById(R.id.linear_personal_center_tools_base).isShown());
        assertEquals("登录/注册", login.getText().toString());
        assertFalse(activity.findViewById(R.id.linear_personal_point_info).isShown());
        // the activity entries are for signed-in users only: the empty section hides
        assertFalse(activity.findViewById(R.id.linear_personal_center_activity_base).isShown());
        assertTrue(texts(page).contains("高佣转链|超级搜索|淘口令解析|"));
        login.performClick();
        assertEquals(UserLoginActivity.class.getName(), started(activity));

        // the sign-in stand-in signs u1 in; back on the index, the page shows the user
        signInThroughStandIn();
        waitFor(() -> texts(page).contains("小明|") && texts(page).contains("1280|") && texts(page).contains("新人专享|"));
        String shown = texts(page);
        // this month: today's 3.80, plus yesterday's 5.20 unless today is the 1st
        String month = LocalDate.now().getDayOfMonth() == 1 ? "本月预估 ¥3.80|" : "本月预估 ¥9.00|";
        assertTrue(shown, shown.contains("1280|") && shown.contains(month + "今日预估 ¥3.80|") && shown.contains("已连续签到3天|"));
        assertTrue(activity.findViewById(R.id.linear_personal_center_config_act_base).isShown());
        assertFalse(activity.findViewById(R.id.linear_not_sign_remind).isShown());

        View title = activity.findViewById(R.id.linear_personal_title_base);
        assertEquals(0f, title.getAlpha(), 0f);
        page.scrollTo(0, 300);
        assertTrue(title.getAlpha() > 0f);

        activity.findViewById(R.id.linear_personal_to_setting).performClick();
        assertEquals(UserSettingNewActivity.class.getName(), started(activity));
    }

    @Test
    public void notSignedTodayRemindsToSignIn() throws Exception {
        signIn("u2");
        IndexActivity activity = startIndex();
        showTab(activity, 5);
        View page = activity.findViewById(R.id.scroll_personal);
        waitFor(() -> texts(page).contains("今天还没签到，已连续签到2天|") && texts(page).contains("小红|"));
        String shown = texts(page);
        assertTrue(shown, shown.contains("小红|") && shown.contains("|30|") && shown.contains("|本月预估 ¥0.00|今日预估 ¥0.00|"));
    }
}
