/*
 * Shows a goods list under a title taken from the intent, with pull-to-refresh, a back button,
 * floating buttons and loading or error views. A GoodsListPresenterImpl gets the views through the
 * GatherSnapView getters. The first load runs initList and then loadData(70002), but only while
 * the list has no adapter. A pull-to-refresh calls loadData(70001) without initList.
 */
package com.cyvezo.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app674471.R;
import com.cyvezo.shoppingguide.page.index.nine.presenter.GoodsListPresenterImpl;
import com.cyvezo.shoppingguide.page.index.nine.presenter.GoodsListPresenter;
import com.cyvezo.shoppingguide.ui.activity.base.BaseActivity;
import com.cyvezo.shoppingguide.util.intent.NetSettingIntent;
import com.cyvezo.shoppingguide.util.statusbar.StatusBarHelper;

public class NineGatherGoodsListActivity extends BaseActivity implements
        OnRefreshListener,
        GatherSnapView {


    /*基本------------------start*/
    private String title = "Title";
    /*基本------------------end*/

    /*Views---------------------start*/
    @Bind(R.id.ll_title_bar)
    LinearLayout ll_title_bar;

    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    /*Views---------------------end*/

    private GoodsListPresenter presenter;

    @Override
    protected void initTag() {
        // String concatenation turns a missing extra into "_null".
        tag = "_" + intent.getStringExtra("intent_tag");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        title = intent.getStringExtra("intent_title");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Passing this works because BaseActivity supplies the click listener type; back clicks
        // land in onClick below.
        linearLeftBack.setOnClickListener(this);
        tvGoodsListTitle.setText(title);
        bindNetErrorClick();
        StatusBarHelper.fitTitleBar(this,ll_title_bar,true);


    }


    @Override
    public void initPresenter() {
        // The presenter receives this activity as its view and reads every widget through the
        // getters below.
        presenter = new GoodsListPresenterImpl(this);
    }

    @Override
    protected void loadData() {
        // Once an adapter has been set, later calls skip the load, so the list is not reset.
        if (recyclerGoodsList.getAdapter() == null) {
            // initList runs before the first loadData, so the list is prepared before data
            // arrives.
            presenter.initList();
            presenter.loadData(70002);

        }
    }

    @Override
    public void onClick(View v) {
        // Only the back view is handled; clicks from any other id are ignored.
        switch (v.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Unlike the first load, refresh skips initList and passes 70001 instead of 70002.
        presenter.loadData(70001);
    }

    public void bindNetErrorClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity itself serves as the context for the settings screen.
                NetSettingIntent.goNetSetting(NineGatherGoodsListActivity.this);
            }
        });
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public Activity getActivity() {
        // Returns the activity itself, so the presenter gets it through the view interface.
        return this;
    }


    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }


}
