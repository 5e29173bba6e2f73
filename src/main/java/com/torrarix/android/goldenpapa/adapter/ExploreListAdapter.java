/*
 * Shows a list of ExploreBean entries as rows that each display the entry's name in a
 * RecyclerView, and tapping a row opens ExploreDetailActivity for that entry. The owner passes the
 * list through setData, which keeps the reference and asks for a full redraw. getItemCount reports
 * zero while no list is set, so binding does not run against a null list. Each holder keeps the
 * parent's context so that its click handler can start the activity.
 */
package com.torrarix.android.goldenpapa.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrarix.android.goldenpapa.R;
import com.torrarix.android.goldenpapa.activity.ExploreDetailActivity;
import com.torrarix.android.goldenpapa.bean.ExploreBean;

import java.util.List;

public class ExploreListAdapter extends RecyclerView.Adapter<ExploreListAdapter.ExploreListHolder> {

    private List<ExploreBean> data;

    public void setData(List<ExploreBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ExploreListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.golden_explore_item_layout, parent, false);
        return new ExploreListHolder(itemView, parent.getContext());
    }

    @Override
    public void onBindViewHolder(ExploreListHolder holder, int position) {
        // The click listener is set again on every bind, so a recycled row always opens the entry
        // it shows now; the position argument is not used by bindData.
        holder.bindData(data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    protected static class ExploreListHolder extends RecyclerView.ViewHolder {
        private final Context context;
        public ExploreListHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

        public void bindData(ExploreBean bean, int position){
            itemView.setOnClickListener(view -> {
                Intent intent = new Intent(context, ExploreDetailActivity.class);
                Bundle bundle = new Bundle();
                // The whole bean goes into the extras as a Serializable under the key
                // "exploreData", so the receiving screen has to read it back with this same key.
                bundle.putSerializable("exploreData", bean);
                intent.putExtras(bundle);
                context.startActivity(intent);
            });
            ((TextView)itemView.findViewById(R.id.item_title)).setText(bean.getName());
        }
    }
}
