/*
 * Hosts the six main tabs in one container. Each tab bar child is tagged with its index, and
 * showTab creates that tab's fragment on first use, hides the others and marks the matching child
 * as selected. Fragments stay in the fragments array once created, so switching back shows the
 * same instance. Back presses go to the current tab first, and push intents, whether they launch
 * the activity or arrive later, reach the home or nine tab through handlePush.
 */
package com.cyvezo.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.cyvezo.shoppingguide.aapush.bean.IntentDataBean;
import com.cyvezo.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.cyvezo.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.cyvezo.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.cyvezo.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.cyvezo.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.cyvezo.shoppingguide.page.index.personal.IndexPersonalCenterFragment;
import com.cyvezo.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.dataoke.shoppingguide.app674471.R;

/**
 * 首页：底部六个 tab，显示选中的 Fragment，隐藏其它
 */
public class IndexActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int TAB_HOME = 0;
    public static final int TAB_DDQ = 1;
    public static final int TAB_NINE = 2;
    public static final int TAB_CATEGORY = 3;
    public static final int TAB_COLLECT = 4;
    public static final int TAB_PERSONAL = 5;

    /**
     * Indexed by the TAB_ constants; an entry stays null until its tab is first shown.
     */
    private final BaseChildFragment[] fragments = new BaseChildFragment[6];
    private LinearLayout tabBar;
    /**
     * -1 matches no tab, so the first showTab call is never skipped.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        tabBar = (LinearLayout) findViewById(R.id.linear_index_tab_bar);
        // The tab bar's child order must follow the TAB_ values, since each child's tag becomes
        // the showTab argument; more than six children would index past the fragments array.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setTag(i);
            tabBar.getChildAt(i).setOnClickListener(this);
        }
        showTab(TAB_HOME);
    }

    @Override
    public void onClick(View v) {
        showTab((Integer) v.getTag());
    }

    private BaseChildFragment createFragment(int tab) {
        switch (tab) {
            case TAB_DDQ:
                return IndexDdqNewFragment.newInstance("tab_ddq");
            case TAB_NINE:
                return IndexNineNewFragment.newInstance("tab_nine");
            case TAB_CATEGORY:
                return IndexCategoryPro2Fg.newInstance();
            case TAB_COLLECT:
                return IndexCollectFragment.newInstance("tab_collect");
            case TAB_PERSONAL:
                return IndexPersonalCenterFragment.newInstance("tab_personal");
            default:
                // Also covers TAB_HOME.
                return IndexHomeNewFragment.newInstance("tab_home");
        }
    }

    public void showTab(int tab) {
        // Repeated taps on the current tab do nothing.
        if (tab == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hides every created fragment, including the target, which the show below reveals again
        // in the same transaction.
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        if (fragments[tab] == null) {
            fragments[tab] = createFragment(tab);
            // The tag is "tab" plus the index, for example tab3 for the category tab.
            transaction.add(R.id.frame_index_content, fragments[tab], "tab" + tab);
        } else {
            transaction.show(fragments[tab]);
        }
        // commitNow applies the transaction before returning, so handlePush can call onNewIntent
        // on a fragment that was just added.
        transaction.commitNow();
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setSelected(i == tab);
        }
        currentTab = tab;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key goes to the tabs.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        boolean handled;
        // The value from each tab's static handler is treated as handled; true stops the default
        // back handling.
        switch (currentTab) {
            case TAB_HOME:
                handled = IndexHomeNewFragment.onBackKey(keyCode, event);
                break;
            case TAB_DDQ:
                handled = IndexDdqNewFragment.isNotBackKey(keyCode, event);
                break;
            case TAB_NINE:
                handled = IndexNineNewFragment.isNotBackKey(keyCode, event);
                break;
            case TAB_CATEGORY:
                handled = IndexCategoryPro2Fg.isNotBackKey(keyCode, event);
                break;
            case TAB_PERSONAL:
                handled = IndexPersonalCenterFragment.isNotBackKey(keyCode, event);
                break;
            // The collect tab has no handler and lands here, so back goes straight to the default
            // handling.
            default:
                handled = false;
                break;
        }
        return handled || super.onKeyDown(keyCode, event);
    }

    /**
     * 启动 App 的推送：首次布局后（tab 及其页面的 Fragment 有了 View），与 onNewIntent 同样交出
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        tabBar.post(() -> handlePush(getIntent()));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it instead of the launch intent.
        setIntent(intent);
        handlePush(intent);
    }

    /**
     * 推送：类型 13 / 6 交给首页，其它交给 9块9 页
     */
    private void handlePush(Intent intent) {
        IntentDataBean bean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        // Intents without this extra, such as a normal launch, leave the tabs unchanged.
        if (bean == null) {
            return;
        }
        // For example, type 6 or 13 opens home, and type 2 opens the nine tab.
        int tab = bean.getType() == 13 || bean.getType() == 6 ? TAB_HOME : TAB_NINE;
        showTab(tab);
        // Non-null here because showTab either created this entry or returned early on the current
        // tab, which is already created.
        fragments[tab].onNewIntent(intent);
    }

    /**
     * 刷新首页的用户状态（签到、消息）
     */
    public void refreshHomeState() {
        // Calls a static method of the home fragment class, not the instance held in fragments.
        IndexHomeNewFragment.refreshUserState();
    }

    /**
     * 刷新首页的频道 tab
     */
    public void refreshHomeTab() {
        IndexHomeNewFragment.loadData();
    }
}
