/*
 * Fills the personal centre from three independent signed requests, which return the user name,
 * the points and earnings, and the layout config. Login state is checked again on each refresh, so
 * refreshing after a return from the login page switches the page between the guest and member
 * views. Each request only logs its failure and leaves the current views unchanged. initView only
 * binds clicks, and the refresh methods can run in any order.
 */
package com.cyvezo.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.cyvezo.shoppingguide.data.cache.SignStateManager;
import com.cyvezo.shoppingguide.network.ApiClient;
import com.cyvezo.shoppingguide.network.RequestSigner;
import com.cyvezo.shoppingguide.page.index.personal.PersonalCenterView;
import com.cyvezo.shoppingguide.page.index.personal.bean.PersonalConfigBean;
import com.cyvezo.shoppingguide.page.index.personal.bean.PersonalDataBean;
import com.cyvezo.shoppingguide.page.personal.login.UserLoginActivity;
import com.cyvezo.shoppingguide.page.point.SignInActivity;
import com.cyvezo.shoppingguide.ui.widget.MyGridView;
import com.cyvezo.shoppingguide.util.common.LogUtil;
import com.cyvezo.shoppingguide.util.common.LoginChecker;
import com.dataoke.shoppingguide.app674471.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalCenterPresenterImpl implements PersonalCenterPresenter {
    private final PersonalCenterView view;
    /**
     * The host activity is taken once at construction and used for login checks, strings, signing
     * and starting pages.
     */
    private final Activity activity;

    public PersonalCenterPresenterImpl(PersonalCenterView view) {
        this.view = view;
        this.activity = view.getHostActivity();
    }

    /**
     * Puts the encoded route under key "r" and then signs the whole map with the activity, which
     * gives the query map that each API call takes.
     */
    private Map<String, String> params(String route) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestSigner.encodeRoute(route));
        return RequestSigner.sign(params, activity);
    }

    @Override
    public void initView() {
        // Shared by the login text and the avatar, and it does nothing once the user is logged in.
        View.OnClickListener toLogin = v -> {
            if (!LoginChecker.isLogin(activity)) {
                activity.startActivity(new Intent(activity, UserLoginActivity.class));
            }
        };
        view.getLoginRegisterText().setOnClickListener(toLogin);
        view.getUserLogo().setOnClickListener(toLogin);
        // The sign-in page opens whether or not the user is logged in.
        view.getSignInLayout().setOnClickListener(v -> activity.startActivity(new Intent(activity, SignInActivity.class)));
    }

    @Override
    public void refreshUserInfo() {
        // A guest gets the login prompt text back and no request is sent.
        if (!LoginChecker.isLogin(activity)) {
            view.getLoginRegisterText().setText(R.string.personal_login_register);
            return;
        }
        ApiClient.call(ApiClient.create(ApiClient.BASE_URL).getPersonalUser(params("personal/user")),
                response -> view.getLoginRegisterText().setText(response.getData().getName()),
                t -> LogUtil.error("PersonalCenter-user-->" + t));
    }

    @Override
    public void refreshData() {
        boolean login = LoginChecker.isLogin(activity);
        // Set before the request, so a guest never sees figures left from an earlier login.
        view.getSignBase().setVisibility(login ? View.VISIBLE : View.GONE);
        view.getPointInfoLayout().setVisibility(login ? View.VISIBLE : View.GONE);
        if (!login) {
            return;
        }
        ApiClient.call(ApiClient.create(ApiClient.BASE_URL).getPersonalData(params("personal/data")),
                response -> showData(response.getData()),
                t -> LogUtil.error("PersonalCenter-data-->" + t));
    }

    private void showData(PersonalDataBean data) {
        view.getPointNumText().setText(String.valueOf(data.getPoint()));
        view.getMonthEstimateText().setText(activity.getString(R.string.personal_estimate_month, data.getMonthEstimate()));
        view.getTodayEstimateText().setText(activity.getString(R.string.personal_estimate_today, data.getTodayEstimate()));
        // Saves the sign-in state as "1" or "0" so other code can read it without another request.
        SignStateManager.saveState(data.isSigned() ? "1" : "0");
        view.getSignRemindText().setText(data.isSigned()
                ? activity.getString(R.string.personal_signed_days, data.getSignDays()) : activity.getString(R.string.personal_sign_in));
        // The not-signed reminder text is always updated, but its layout is shown only when
        // today's sign-in is missing.
        view.getNotSignRemindLayout().setVisibility(data.isSigned() ? View.GONE : View.VISIBLE);
        view.getNotSignRemindText().setText(activity.getString(R.string.personal_not_signed_remind, data.getSignDays()));
    }

    @Override
    public void refreshConfig() {
        ApiClient.call(ApiClient.create(ApiClient.BASE_URL).getPersonalConfig(params("personal/config")),
                response -> showConfig(response.getData()),
                t -> LogUtil.error("PersonalCenter-config-->" + t));
    }

    private void showConfig(PersonalConfigBean config) {
        // A null or empty URL hides the banner and skips loading the image.
        boolean hasAct = config.getActImage() != null && !config.getActImage().isEmpty();
        view.getConfigActLayout().setVisibility(hasAct ? View.VISIBLE : View.GONE);
        if (hasAct) {
            view.getConfigActImage().setImageUrl(config.getActImage());
        }
        showEntries(view.getTkToolsBase(), view.getTkToolsGrid(), config.getTkTools());
        showEntries(view.getActivityBase(), view.getActivityGrid(), config.getActivities());
        showEntries(view.getToolsBase(), view.getToolsGrid(), config.getTools());
    }

    /**
     * Fills one entry section. A null or empty list hides the section and leaves the grid's
     * previous adapter in place.
     */
    private void showEntries(LinearLayout base, MyGridView grid, List<String> entries) {
        boolean empty = entries == null || entries.isEmpty();
        base.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (!empty) {
            // ArrayAdapter shows each name as text, so the item layout's root must be a TextView.
            grid.setAdapter(new ArrayAdapter<>(activity, R.layout.item_personal_center_grid, entries));
        }
    }
}
