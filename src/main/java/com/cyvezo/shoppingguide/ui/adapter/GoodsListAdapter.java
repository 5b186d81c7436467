/*
 * Shows goods as rows of title and price. It keeps its own list: setData copies the given items
 * and redraws every row, so later changes to the caller's list do not show until setData is called
 * again.
 */
package com.cyvezo.shoppingguide.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvezo.shoppingguide.model.GoodsItem;
import com.dataoke.shoppingguide.app674471.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表适配器：除收藏外的商品列表共用
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsViewHolder> {

    private final Context context;
    /**
     * Never null, so getItemCount works before any data is set.
     */
    private final List<GoodsItem> goods = new ArrayList<>();

    public GoodsListAdapter(Context context, List<GoodsItem> goods) {
        this.context = context;
        setData(goods);
    }

    public void setData(List<GoodsItem> data) {
        goods.clear();
        // Null data clears the rows instead of failing.
        if (data != null) {
            goods.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_list, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        GoodsItem item = goods.get(position);
        holder.title.setText(item.getTitle());
        // The price is formatted through a string resource that takes the item's price as its
        // argument.
        holder.price.setText(context.getString(R.string.goods_price, item.getPrice()));
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView price;

        GoodsViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
        }
    }
}
