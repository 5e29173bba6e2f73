/*
 * Builds the explore screen: three text entries open ExploreListActivity, and one expand-reading
 * card shows an item picked at random from the bundled golden_explore.json asset. initView parses
 * the asset with Gson, keeps the entries of one category, then wires the listeners. The card's
 * title, image and click handler all read the same randomIndex, so the detail screen opens the
 * item the card shows. The card image is clipped to a rounded rectangle through an outline
 * provider.
 */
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
     * Called from onCreateView with the freshly inflated view, so every id lookup resolves inside
     * this fragment's own layout before the view is returned.
     */
    private void initView(View view) {
        Gson gson = new Gson();
        final List<ExploreBean> goldenExpandList = new ArrayList<>();
        // The anonymous TypeToken subclass carries the generic type List<ExploreBean>, so Gson
        // builds ExploreBean elements instead of untyped maps.
        List<ExploreBean> list = gson.fromJson(AssetsJsonFileUtils.getJson("golden_explore.json"), new TypeToken<List<ExploreBean>>() {
        }.getType());
        for (int i = 0; i < list.size(); i++) {
            // Objects.equals accepts entries whose category is null; only entries with this exact
            // category reach goldenExpandList, kept in file order.
            if (Objects.equals(list.get(i).getCategory(), "拓展内容")) {
                goldenExpandList.add(list.get(i));
            }
        }
        // The type extra tells ExploreListActivity which listing to show; these three entries pass
        // 1, 3 and 2 in that order.
        view.findViewById(R.id.tv_technology).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {  // 科技产品
                Intent intent = new Intent(getActivity(), ExploreListActivity.class);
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
        ((TextView) view.findViewById(R.id.expand_title)).setText(goldenExpandList.get(randomIndex).getName());
        // The title above and this image come from the same list element, so they always describe
        // one entry.
        ImageView imageView = view.findViewById(R.id.expand_img);
        // A photo value other than "14", "15" or "16" leaves the background unset.
        switch (goldenExpandList.get(randomIndex).getPhoto()) {
            case "14":
                imageView.setBackgroundResource(R.mipmap.golden_fourteen);
                break;
            case "15":
                imageView.setBackgroundResource(R.mipmap.golden_fifteen);
                break;
            case "16":
                imageView.setBackgroundResource(R.mipmap.golden_six);
                break;
        }
        // The outline is computed from the view's current width and height whenever it is queried,
        // so the rounded corners fit whatever size layout gives the image.
        imageView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 10);// 10是圆角的程度
            }
        });
        // Without clipping, the outline only shapes shadows and the background would still draw
        // square corners.
        imageView.setClipToOutline(true);
        view.findViewById(R.id.expand_layout).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ExpandDetailActivity.class);
                Bundle bundle = new Bundle();

                // randomIndex is final and captured, so the bean sent under key exploreData is the
                // one whose title and image are shown.
                bundle.putSerializable("exploreData", goldenExpandList.get(randomIndex));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }
}
