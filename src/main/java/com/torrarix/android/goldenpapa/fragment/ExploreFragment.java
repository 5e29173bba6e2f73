package com.torrarix.android.goldenpapa.fragment;

import android.content.Intent;
import android.graphics.Outline;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrarix.android.goldenpapa.R;
import com.torrarix.android.goldenpapa.activity.ExpandDetailActivity;
import com.torrarix.android.goldenpapa.activity.ExploreListActivity;
import com.torrarix.android.goldenpapa.bean.ExploreBean;
import com.torrarix.android.goldenpapa.util.AssetsJsonFileUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public class ExploreFragment extends Fragment {
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.golden_fragment_explore, container, false);
        initView(view);
        return view;
    }

    private void getData() {
    }

    /**
     * Builds the page from the bundled golden_explore.json. Only entries whose category is exactly
     * "拓展内容" become candidates for the expand-reading card.
     */
    private void initView(View view) {
        Gson gson = new Gson();
        final ArrayList goldenExpandList = new ArrayList();
        List<ExploreBean> list = (List) gson.fromJson(AssetsJsonFileUtils.getJson("golden_explore.json"), new TypeToken<List<ExploreBean>>() {
        }.getType());
        for (int i = 0; i < list.size(); i++) {
            // Objects.equals skips an entry with a null category instead of throwing.
            if (Objects.equals(list.get(i).getCategory(), "拓展内容")) {
                goldenExpandList.add(list.get(i));
            }
        }
        view.findViewById(R.id.tv_technology).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {  // 科技产品
                Intent intent = new Intent(getActivity(), ExploreListActivity.class);
                // The type extra selects the list to show: 1 here, 3 for the mystery tab and 2 for
                // the results tab.
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.tv_technology_mystery).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) { // 未知与圣经
                Intent intent = new Intent(getActivity(), ExploreListActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.tv_technology_result).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) { // 最新成果
                Intent intent = new Intent(getActivity(), ExploreListActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
        // 拓展阅读
        final int randomIndex = new Random().nextInt(2);
        ((TextView) view.findViewById(R.id.expand_title)).setText(((ExploreBean) goldenExpandList.get(randomIndex)).getName());
        // randomIndex comes from nextInt(2), so it is always 0 or 1. The expand list must
        // therefore hold at least two entries. The same index drives the title, the image and the
        // click target.
        ImageView imageView = (ImageView) view.findViewById(R.id.expand_img);
        String photo = ((ExploreBean) goldenExpandList.get(randomIndex)).getPhoto();
        // 65535 (the char maximum) means "no match". A photo value other than "14", "15" or "16"
        // leaves the background unset.
        char imageIndex = 65535;
        // The hash is checked before equals: "14".hashCode() is 49*31+52 = 1571, "15" is 1572 and
        // "16" is 1573. The equals call rejects other strings that share the hash.
        int hashCode = photo.hashCode();
        if (hashCode != 1571) {
            if (hashCode != 1572) {
                if (hashCode == 1573 && photo.equals("16")) {
                    imageIndex = 2;
                }
            } else if (photo.equals("15")) {
                imageIndex = 1;
            }
        } else if (photo.equals("14")) {
            imageIndex = 0;
        }
        if (imageIndex == 0) {
            imageView.setBackgroundResource(R.mipmap.golden_fourteen);
        } else if (imageIndex == 1) {
            imageView.setBackgroundResource(R.mipmap.golden_fifteen);
        } else if (imageIndex == 2) {
            imageView.setBackgroundResource(R.mipmap.golden_six);
        }
        // Rounds the corners with radius 10 px, taken from the view's current size each time.
        // setClipToOutline below is what makes the image actually clip to this shape.
        imageView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 10);// 10是圆角的程度
            }
        });
        imageView.setClipToOutline(true);
        view.findViewById(R.id.expand_layout).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ExpandDetailActivity.class);
                Bundle bundle = new Bundle();

                // Passes the entry chosen by randomIndex, so the detail screen matches the title
                // and image on the card.
                bundle.putSerializable("exploreData", (Serializable) goldenExpandList.get(randomIndex));
                intent.putExtras(bundle);
                ExploreFragment.this.startActivity(intent);
            }
        });
    }
}
