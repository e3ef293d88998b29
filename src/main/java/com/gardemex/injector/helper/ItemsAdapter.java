/*
 * Turns a mixed list of ItemsModel and NativeAd objects into RecyclerView rows. getItemViewType
 * picks the kind from each element's class, onCreateViewHolder inflates the matching layout and
 * onBindViewHolder fills it. The adapter keeps the caller's list itself rather than a copy.
 */
package com.gardemex.injector.helper;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardemex.injector.ItemDetailsActivity;
import com.gardemex.injector.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

/**
 * Rows of ListActivity: an ItemsModel shows its title and opens its details when tapped, a NativeAd
 * shows in a TemplateView.
 */
public class ItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Any element that is not a NativeAd counts as an item and is cast to ItemsModel when bound.
     */
    private static final int TYPE_ITEM = 0, TYPE_AD = 1;

    private final List<Object> items;
    private final Context context;

    public ItemsAdapter(List<Object> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof NativeAd ? TYPE_AD : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(viewType == TYPE_AD ? R.layout.row_ad : R.layout.row_item, parent, false);
        // A bare holder is enough, because binding reaches the row only through itemView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        // The casts need the ad layout's root to be a TemplateView and the item layout's root to
        // be a TextView.
        if (item instanceof NativeAd) {
            ((TemplateView) holder.itemView).setNativeAd((NativeAd) item);
            return;
        }
        ItemsModel model = (ItemsModel) item;
        ((TextView) holder.itemView).setText(model.getTitle());
        // The model is captured at bind time, so a recycled row gets a fresh listener for its new
        // item on each bind.
        holder.itemView.setOnClickListener(view -> context.startActivity(new Intent(context, ItemDetailsActivity.class)
                .putExtra("titleStr", model.getTitle())
                .putExtra("imgUrl", model.getImage())
                .putExtra("textStr", model.getText())
                .putExtra("textStr2", model.getText2())));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
