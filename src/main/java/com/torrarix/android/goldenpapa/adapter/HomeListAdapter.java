/*
 * Shows ExploreBean entries as rows with a picture and a title in a RecyclerView, and tapping a
 * row opens ExploreDetailActivity with the bean passed under the key "exploreData". setData keeps
 * the list reference and redraws all rows, and getItemCount is zero while that list is null. Each
 * row's picture comes from its photo string, which is matched against the values "9" to "13". The
 * picture is drawn with rounded corners.
 */
package com.torrarix.android.goldenpapa.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrarix.android.goldenpapa.R;
import com.torrarix.android.goldenpapa.activity.ExploreDetailActivity;
import com.torrarix.android.goldenpapa.bean.ExploreBean;

import java.util.List;

public class HomeListAdapter extends RecyclerView.Adapter<HomeListAdapter.HomeListHolder> {
    private List<ExploreBean> data;

    public void setData(List<ExploreBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public HomeListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.golden_home_item_layout, parent, false);
        return new HomeListHolder(itemView, parent.getContext());
    }

    @Override
    public void onBindViewHolder(HomeListHolder holder, int position) {
        // The position handed to bindData goes unused; all per-row state is set inside bindData.
        holder.bindData(data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    protected static class HomeListHolder extends RecyclerView.ViewHolder {
        private final Context context;
        public HomeListHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

        public void bindData(ExploreBean bean, int position){
            itemView.setOnClickListener(view -> {
                Intent intent = new Intent(context, ExploreDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("exploreData", bean);
                intent.putExtras(bundle);
                context.startActivity(intent);
            });
            ImageView imgView = itemView.findViewById(R.id.item_img);
            // Only "9" through "13" are matched, and "9" shows the golden_eight image. Any other
            // value leaves the background a recycled view already had, and a null photo makes the
            // String switch throw NullPointerException.
            switch (bean.getPhoto()){
                case "9":
                    imgView.setBackgroundResource(R.mipmap.golden_eight);
                    break;
                case "10":
                    imgView.setBackgroundResource(R.mipmap.golden_ten);
                    break;
                case "11":
                    imgView.setBackgroundResource(R.mipmap.golden_eleven);
                    break;
                case "12":
                    imgView.setBackgroundResource(R.mipmap.golden_twelve);
                    break;
                case "13":
                    imgView.setBackgroundResource(R.mipmap.golden_thirteen);
                    break;
            }
            // The 10 px round rectangle is computed from the view's current width and height each
            // time the outline is needed.
            imgView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 10);
                }
            });
            // Clipping must be turned on, or the outline would affect only the shadow and not the
            // drawn picture.
            imgView.setClipToOutline(true);
            ((TextView)itemView.findViewById(R.id.item_title)).setText(bean.getName());
        }
    }
}
