/*
 * Adapter for a list of collected goods showing title, price and an invalid marker, with a
 * checkbox per item in manage mode. Checked items are tracked as a set of goods ids, so the state
 * survives view recycling, and changing the data or the mode clears it. checkItems bulk-checks all
 * goods or only invalid ones, and getCheckedIds reports the checked ids in list order.
 */
package common.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyvezo.shoppingguide.model.GoodsItem;
import com.dataoke.shoppingguide.app674471.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 收藏商品列表: 管理模式下每项可勾选
 */
public class CollectGoodsAdapter extends RecyclerView.Adapter<CollectGoodsAdapter.Holder> {
  private List<GoodsItem> data = new ArrayList<>();
  /**
   * The set is keyed by id, so items sharing an id share one checkbox state.
   */
  private final Set<String> checked = new HashSet<>();
  private boolean manage;

  public void setData(List<GoodsItem> list) {
    // The adapter holds the caller's list itself, so later changes to that list show after the
    // next notify.
    data = list;
    checked.clear();
    notifyDataSetChanged();
  }

  public void setManage(boolean on) {
    manage = on;
    checked.clear();
    notifyDataSetChanged();
  }

  /**
   * 勾选(或取消)全部商品, invalidOnly 时只勾选失效商品
   */
  public void checkItems(boolean check, boolean invalidOnly) {
    for (GoodsItem item : data) {
      if (!invalidOnly || item.isInvalid()) {
        if (check) {
          checked.add(item.getId());
        } else {
          checked.remove(item.getId());
        }
      }
    }
    notifyDataSetChanged();
  }

  public List<String> getCheckedIds() {
    List<String> ids = new ArrayList<>();
    for (GoodsItem item : data) {
      // Only ids of items in the current list are returned, in list order; an id present twice is
      // listed twice.
      if (checked.contains(item.getId())) {
        ids.add(item.getId());
      }
    }
    return ids;
  }

  @Override
  public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect_goods, parent, false));
  }

  @Override
  public void onBindViewHolder(final Holder holder, int position) {
    final GoodsItem item = data.get(position);
    holder.title.setText(item.getTitle());
    holder.price.setText(holder.itemView.getResources().getString(R.string.goods_price, item.getPrice()));
    holder.invalid.setVisibility(item.isInvalid() ? View.VISIBLE : View.GONE);
    holder.check.setVisibility(manage ? View.VISIBLE : View.GONE);
    // Setting the checked state does not fire the click listener, so rebinding never changes the
    // set.
    holder.check.setChecked(checked.contains(item.getId()));
    holder.check.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // By the time onClick runs the checkbox has already toggled, so its state is read directly
        // and no rebind is needed.
        if (holder.check.isChecked()) {
          checked.add(item.getId());
        } else {
          checked.remove(item.getId());
        }
      }
    });
  }

  @Override
  public int getItemCount() {
    return data.size();
  }

  static class Holder extends RecyclerView.ViewHolder {
    final CheckBox check;
    final TextView title;
    final TextView price;
    final TextView invalid;

    Holder(View itemView) {
      super(itemView);
      check = (CheckBox) itemView.findViewById(R.id.cbx_collect_goods);
      title = (TextView) itemView.findViewById(R.id.tv_collect_goods_title);
      price = (TextView) itemView.findViewById(R.id.tv_collect_goods_price);
      invalid = (TextView) itemView.findViewById(R.id.tv_collect_goods_invalid);
    }
  }
}
