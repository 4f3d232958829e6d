/*
 * Shows the bottom tab bar as a RecyclerView list, with one icon per MenuData item, and tracks
 * which tab is selected. Binding draws each tab's normal icon, swaps in a highlighted drawable for
 * the selected tab, and dims every icon while clicks are disabled. An accepted tap updates
 * positionSel, tells the TabSelectListener and rebinds every row, so both the old and the new
 * selection are redrawn.
 */
package com.gartavia.blacksheepvalue.navigationdrawer.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.databinding.LayoutMenuTabBinding;
import com.gartavia.blacksheepvalue.model.MenuData;

import java.util.List;

public class BottomMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<MenuData> menuItems;
    /**
     * Index of the highlighted tab. It starts at the first tab and changes only when a tap is
     * accepted.
     */
    public int positionSel = 0;
    public MainActivity.TabSelectListener tabSelectListener;
    /**
     * While this is false, icons are drawn at half opacity and only the first tab responds to
     * taps.
     */
    public boolean clickEnabled = false;

    public BottomMenuAdapter(Activity activity, List<MenuData> menuItems, MainActivity.TabSelectListener tabSelectListener) {
        this.menuItems = menuItems;
        this.tabSelectListener = tabSelectListener;
    }

    /**
     * Rebinds every row, because each icon's alpha and click rule depend on this flag.
     */
    public void clickable(boolean clickEnabled){
        this.clickEnabled = clickEnabled;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof BottomMenuHolder) {
            BottomMenuHolder viewHolder = (BottomMenuHolder) holder;
            viewHolder.binding.ivMenuImage.setImageResource(menuItems.get(holder.getAdapterPosition()).getMenuImage());

            // Only positions 0 to 3 have a highlighted drawable, so a selected tab at any other
            // index keeps its normal icon from menuItems.
            if (holder.getAdapterPosition() == positionSel) {
                // The selected tab shows its highlighted icon
                switch (positionSel){
                    case 0:
                        viewHolder.binding.ivMenuImage.setImageResource(R.drawable.home_upd);
                        break;
                    case 1:
                        viewHolder.binding.ivMenuImage.setImageResource(R.drawable.categories_upd);
                        break;
                    case 2:
                        viewHolder.binding.ivMenuImage.setImageResource(R.drawable.live_radio_upd);
                        break;
                    case 3:
                        viewHolder.binding.ivMenuImage.setImageResource(R.drawable.live_tv_upd);
                        break;
                }
            } else {
                // Unselected rows drop any color filter, and passing resource 0 removes the
                // background.
                viewHolder.binding.ivMenuImage.clearColorFilter();
                viewHolder.binding.ivMenuImage.setBackgroundResource(0);
            }
            viewHolder.binding.ivMenuImage.setAlpha(clickEnabled ? 1f : 0.5f);
            viewHolder.itemView.setOnClickListener(v -> {
                // i is the position captured at bind time, so the first tab stays tappable even
                // when clickEnabled is false. An accepted tap then reads the holder's current
                // adapter position.
                if (clickEnabled || i == 0) {
                    positionSel = holder.getAdapterPosition();
                    tabSelectListener.setOnTabSelectListener(positionSel);
                    notifyDataSetChanged();
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        LayoutMenuTabBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_menu_tab, parent, false);
        return new BottomMenuHolder(binding);
    }

    public class BottomMenuHolder extends RecyclerView.ViewHolder {

        public LayoutMenuTabBinding binding;

        public BottomMenuHolder(@NonNull LayoutMenuTabBinding mBinding) {
            super(mBinding.getRoot());
            binding = mBinding;
        }
    }
}
