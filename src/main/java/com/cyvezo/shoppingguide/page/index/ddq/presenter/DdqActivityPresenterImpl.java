/*
 * Fetches the list of rush-buy rounds and turns it into one pager page per round, opening on the
 * round flagged as current. loadRoundData shows the loading layout and sends a signed request for
 * the rounds route. On success it hands the list to showRounds. On failure it shows the error
 * layout, wires its reload button back into loadRoundData and sends its network-settings link to
 * NetSettingIntent. The page type depends on the host: a DdqActivity view gets DdqListFragment
 * pages, and any other IndexDdqView gets IndexDdqNewListFragment pages.
 */
package com.cyvezo.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.cyvezo.shoppingguide.model.RushBuyRoundBean;
import com.cyvezo.shoppingguide.network.ApiClient;
import com.cyvezo.shoppingguide.network.ApiResponse;
import com.cyvezo.shoppingguide.network.RequestSigner;
import com.cyvezo.shoppingguide.page.ddq.DdqActivity;
import com.cyvezo.shoppingguide.page.ddq.DdqListFragment;
import com.cyvezo.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.cyvezo.shoppingguide.page.index.ddq.IndexDdqView;
import com.cyvezo.shoppingguide.util.common.LogUtil;
import com.cyvezo.shoppingguide.util.intent.NetSettingIntent;
import com.dataoke.shoppingguide.app674471.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

/**
 * 限时抢购的轮次：每轮一页（DdqActivity 中 DdqListFragment，首页标签中 IndexDdqNewListFragment），从正在抢购的一轮开始
 */
public class DdqActivityPresenterImpl implements DdqActivityPresenter {

    private final IndexDdqView view;

    public DdqActivityPresenterImpl(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void loadRoundData() {
        // The error layout is hidden before each attempt, so a retry from the reload button starts
        // again from the loading state alone.
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        // The route is encoded by RequestSigner, and the whole map is signed with the host
        // activity; the signed map is what the rounds API call receives.
        params.put("r", RequestSigner.encodeRoute("ddq/rounds"));
        ApiClient.call(ApiClient.create(ApiClient.BASE_URL).getDdqRounds(RequestSigner.sign(params, view.getHostActivity())),
                new Consumer<ApiResponse<List<RushBuyRoundBean>>>() {
                    @Override
                    public void accept(ApiResponse<List<RushBuyRoundBean>> response) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        showRounds(response.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.error("DdqActivityPresenterImpl-loadRoundData-->" + throwable);
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        // Listeners are set again on every failure; each retry calls
                        // loadRoundData, which shows loading and hides this layout.
                        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadRoundData();
                            }
                        });
                        view.getErrorReloadLayout().findViewById(R.id.tv_net_error_go_net_setting).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NetSettingIntent.goNetSetting(view.getHostActivity());
                            }
                        });
                    }
                });
    }

    private void showRounds(List<RushBuyRoundBean> rounds) {
        final List<Fragment> pages = new ArrayList<>();
        // Stays at the first page when no round is flagged current.
        int current = 0;
        for (int i = 0; i < rounds.size(); i++) {
            RushBuyRoundBean round = rounds.get(i);
            pages.add(view instanceof DdqActivity ? DdqListFragment.newInstance(round, i, "ddq")
                    : IndexDdqNewListFragment.newInstance(round, i));
            // If several rounds are flagged, the last one wins because later matches overwrite
            // current; e.g. rounds A, B (current), C give current 1.
            if (round.isCurrent()) {
                current = i;
            }
        }
        // The adapter serves the prebuilt pages list, so the page count equals the number of
        // rounds.
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getHostFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        view.getRecyclerIndicator().setup(rounds, view.getViewPager());
        // Runs after the adapter is set so the pager has items to select; false jumps there
        // without the swipe animation.
        view.getViewPager().setCurrentItem(current, false);
    }
}
