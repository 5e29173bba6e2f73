/*
 * Shows ExploreBean entries as rows with a picture and a title in a RecyclerView, and tapping a
 * row opens ExploreDetailActivity for that entry. setData stores the list and redraws everything,
 * and getItemCount reports zero until a list is set. Each row's picture is picked from a fixed set
 * of mipmap images by the entry's photo string. The picture is then clipped to rounded corners.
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

public class GoldenEncyAdapter extends RecyclerView.Adapter<GoldenEncyAdapter.GoldenEncyHolder> {

    private List<ExploreBean> data;

    public void setData(List<ExploreBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public GoldenEncyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.golden_ency_item_layout, parent, false);
        return new GoldenEncyHolder(itemView, parent.getContext());
    }

    @Override
    public void onBindViewHolder(GoldenEncyHolder holder, int position) {
        // bindData ignores the position; the listener and the image are replaced on each bind, so
        // recycled views show the current entry.
        holder.bindData(data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 :  data.size();
    }

    protected static class GoldenEncyHolder extends RecyclerView.ViewHolder {

        private final Context context;

        public GoldenEncyHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

        public void bindData(ExploreBean data, int position){
            itemView.setOnClickListener(view -> {
                Intent intent = new Intent(context, ExploreDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("exploreData", data);
                intent.putExtras(bundle);
                context.startActivity(intent);
            });
            ImageView imgView = itemView.findViewById(R.id.item_img);
            // A switch on a String throws NullPointerException when getPhoto returns null. There
            // is no default branch, so a value outside "1" to "9" leaves whatever background the
            // recycled view last had.
            switch (data.getPhoto()){
                case "1":
                    imgView.setBackgroundResource(R.mipmap.golden_one);
                    break;
                case "2":
                    imgView.setBackgroundResource(R.mipmap.golden_two);
                    break;
                case "3":
                    imgView.setBackgroundResource(R.mipmap.golden_three);
                    break;
                case "4":
                    imgView.setBackgroundResource(R.mipmap.golden_four);
                    break;
                case "5":
                    imgView.setBackgroundResource(R.mipmap.golden_five);
                    break;
                case "6":
                    imgView.setBackgroundResource(R.mipmap.golden_six);
                    break;
                case "7":
                    imgView.setBackgroundResource(R.mipmap.golden_seven);
                    break;
                case "8":
                // "8" and "9" fall through to the same image.
                case "9":
                    imgView.setBackgroundResource(R.mipmap.golden_eight);
                    break;
            }
            // The provider reads the view's size each time the outline is asked for, so the 10 px
            // corner radius follows any later resize.
            imgView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 10);
                }
            });
            // Without this flag the outline only shapes the shadow, and the picture would not be
            // clipped to the rounded corners.
            imgView.setClipToOutline(true);
            ((TextView)itemView.findViewById(R.id.item_title)).setText(data.getName());
        }
    }
}
