/*
 * Horizontal strip listing rounds, kept in step with a ViewPager whose page index equals the round
 * index. setup copies the rounds into this view's own list and listens for page changes, and a
 * selected page becomes the highlighted item and is scrolled into view. Tapping an item moves the
 * pager to that page, which fires the listener and updates the highlight. Each item also shows a
 * state label when its round is marked current.
 */
package com.cyvezo.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvezo.shoppingguide.model.RushBuyRoundBean;
import com.dataoke.shoppingguide.app674471.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 限时抢购的轮次指示器：横向列出各轮的时间，标出正在抢购的一轮，与 ViewPager 联动
 */
public class RecyclerIndicatorView extends RecyclerView {

    private final List<RushBuyRoundBean> rounds = new ArrayList<>();
    private ViewPager viewPager;
    /**
     * Index of the highlighted round; it starts at 0 and changes only when the pager reports a
     * selected page.
     */
    private int selected;

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new RoundAdapter());
    }

    /**
     * 显示各轮；点击一轮翻到它的页，翻页时选中对应的轮
     */
    public void setup(List<RushBuyRoundBean> data, ViewPager pager) {
        rounds.clear();
        // The rounds are copied into the view's own list, so later changes to data are not seen
        // until setup runs again.
        rounds.addAll(data);
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected = position;
                getAdapter().notifyDataSetChanged();
                smoothScrollToPosition(position);
            }
        });
        getAdapter().notifyDataSetChanged();
    }

    private class RoundAdapter extends Adapter<RoundHolder> {

        @Override
        public RoundHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RoundHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_ddq_round, parent, false));
        }

        @Override
        public void onBindViewHolder(final RoundHolder holder, int position) {
            RushBuyRoundBean round = rounds.get(position);
            holder.time.setText(round.getRound_show());
            holder.state.setVisibility(round.isCurrent() ? View.VISIBLE : View.GONE);
            // A background resource of 0 removes the background, so only the selected item keeps
            // the highlight color.
            holder.itemView.setBackgroundResource(position == selected ? R.color.ddq_round_selected : 0);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder's adapter position is read at click time rather than the bound
                    // position, so the click stays correct if the item has moved.
                    viewPager.setCurrentItem(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }
    }

    static class RoundHolder extends ViewHolder {
        final TextView time;
        final TextView state;

        RoundHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.tv_round_time);
            state = (TextView) itemView.findViewById(R.id.tv_round_state);
        }
    }
}
