/*
 * Lists what the personal-center presenter can ask of its screen: each widget, plus the host
 * Activity, through getters. IndexPersonalCenterFragment implements it by returning its bound
 * fields and passes itself to PersonalCenterPresenterImpl.
 */
package com.cyvezo.shoppingguide.page.index.personal;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvezo.shoppingguide.ui.widget.MyGridView;
import com.cyvezo.shoppingguide.ui.widget.pic.UImageView;

public interface PersonalCenterView {
    LinearLayout getActivityBase();

    LinearLayout getCollectLayout();

    LinearLayout getConfigActLayout();

    UImageView getConfigActImage();

    LinearLayout getFootprintLayout();

    LinearLayout getGoodsStatusLayout();

    /**
     * Used where an Activity is needed rather than a widget; the fragment returns its base class's
     * activity field.
     */
    Activity getHostActivity();

    LinearLayout getMyOrderLayout();

    TextView getLoginRegisterText();

    RelativeLayout getSignBase();

    TextView getSignRemindText();

    LinearLayout getSignInLayout();

    LinearLayout getNotSignRemindLayout();

    TextView getNotSignRemindText();

    LinearLayout getPointInfoLayout();

    LinearLayout getPointRulesLayout();

    LinearLayout getPointStoreLayout();

    LinearLayout getPointWithdrawLayout();

    TextView getPointNumText();

    TextView getMonthEstimateText();

    TextView getTodayEstimateText();

    MyGridView getTkToolsGrid();

    LinearLayout getTkToolsBase();

    MyGridView getActivityGrid();

    MyGridView getToolsGrid();

    LinearLayout getToolsBase();

    ImageView getUserLogo();
}
