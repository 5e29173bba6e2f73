/*
 * Shows an ExploreBean from the "exploreData" extra the same way the expand screen does, and adds
 * a teaser for one further entry. After binding the main entry, it picks a random index of 0 or 1
 * and parses golden_explore.json again from assets. It keeps the entries whose category is "拓展内容"
 * and shows the picked entry's name and image. Tapping the teaser opens ExpandDetailActivity with
 * that same entry. All of this runs only when the extra is present.
 */
package com.torrarix.android.goldenpapa.activity;

import android.content.Intent;
import android.graphics.Outline;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrarix.android.goldenpapa.R;
import com.torrarix.android.goldenpapa.bean.ExploreBean;
import com.torrarix.android.goldenpapa.util.AssetsJsonFileUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public class ExploreDetailActivity extends AppCompatActivity {

    /**
     * Holds the "拓展内容" entries in asset order. It is filled once in onCreate and read both when
     * the teaser is bound and later inside the click listener.
     */
    List<ExploreBean> goldenExpandList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.golden_activity_explore_detail);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView tvTitle = findViewById(R.id.detail_title);
        TextView tvContent = findViewById(R.id.detail_content);
        ImageView ivImage = findViewById(R.id.detail_img);
        TextView tvExpandTitle = findViewById(R.id.expand_title);
        ImageView ivExpandImage = findViewById(R.id.expand_img);

        // When the extra is missing, all binding is skipped, including the teaser and its click
        // handler.
        ExploreBean exploreBean = (ExploreBean) getIntent().getSerializableExtra("exploreData");
        if (exploreBean != null) {
            tvTitle.setText(exploreBean.getName());
            tvContent.setText(exploreBean.getContent());
            // A null photo hides the main image. A non-null code shows it, and only codes "1" to
            // "15" set a mipmap background.
            if (exploreBean.getPhoto() != null) {
                ivImage.setVisibility(View.VISIBLE);
                switch (exploreBean.getPhoto()) {
                    case "1":
                        ivImage.setBackgroundResource(R.mipmap.golden_one);
                        break;
                    case "2":
                        ivImage.setBackgroundResource(R.mipmap.golden_two);
                        break;
                    case "3":
                        ivImage.setBackgroundResource(R.mipmap.golden_three);
                        break;
                    case "4":
                        ivImage.setBackgroundResource(R.mipmap.golden_four);
                        break;
                    case "5":
                        ivImage.setBackgroundResource(R.mipmap.golden_five);
                        break;
                    case "6":
                        ivImage.setBackgroundResource(R.mipmap.golden_six);
                        break;
                    case "7":
                        ivImage.setBackgroundResource(R.mipmap.golden_seven);
                        break;
                    case "8":
                    case "9":
                        ivImage.setBackgroundResource(R.mipmap.golden_eight);
                        break;
                    case "10":
                        ivImage.setBackgroundResource(R.mipmap.golden_ten);
                        break;
                    case "11":
                        ivImage.setBackgroundResource(R.mipmap.golden_eleven);
                        break;
                    case "12":
                        ivImage.setBackgroundResource(R.mipmap.golden_twelve);
                        break;
                    case "13":
                        ivImage.setBackgroundResource(R.mipmap.golden_thirteen);
                        break;
                    case "14":
                        ivImage.setBackgroundResource(R.mipmap.golden_fourteen);
                        break;
                    case "15":
                        ivImage.setBackgroundResource(R.mipmap.golden_fifteen);
                        break;
                }

                // Rounds the corners with a 10-pixel radius sized to the view, then clips the
                // background to that outline.
                ivImage.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 10);
                    }
                });
                ivImage.setClipToOutline(true);
            } else {
                ivImage.setVisibility(View.GONE);
            }
            // randomIndex is chosen once per activity instance and is final so the listener can
            // capture it. The teaser's title and the entry that gets opened are therefore always
            // the same item. nextInt(2) yields 0 or 1, so get(randomIndex) needs at least two
            // matching entries to succeed.
            Random rand = new Random();
            final int randomIndex = rand.nextInt(2);
            LinearLayout llExpand = findViewById(R.id.expand_layout);
            // The listener is attached before the list is filled. That works because the list is
            // read only when a click happens, and by then the loop below has already run.
            llExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ExploreDetailActivity.this, ExpandDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The bean travels as a Serializable extra, so ExpandDetailActivity works on a
                    // marshalled copy rather than this object.
                    bundle.putSerializable("exploreData", goldenExpandList.get(randomIndex));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });

            // 解析json
            Gson gson = new Gson();
            // Objects.equals allows entries whose category is null; they simply don't match.
            List<ExploreBean> exploreBeanList = gson.fromJson(AssetsJsonFileUtils.getJson("golden_explore.json"), new TypeToken<List<ExploreBean>>(){}.getType());
            // 筛选分类，类别
            for (int i = 0; i < exploreBeanList.size(); i++) {
                if (Objects.equals(exploreBeanList.get(i).getCategory(), "拓展内容")) {
                    goldenExpandList.add(exploreBeanList.get(i));
                }
            }
                tvExpandTitle.setText(goldenExpandList.get(randomIndex).getName());
                // Teaser codes "14", "15" and "16" each select a drawable, and other codes set
                // none. A switch on a null String throws NullPointerException, so any entry that
                // can be picked needs a photo code.
                switch (goldenExpandList.get(randomIndex).getPhoto()) {
                    case "14":
                        ivExpandImage.setBackgroundResource(R.mipmap.golden_fourteen);
                        break;
                    case "15":
                        ivExpandImage.setBackgroundResource(R.mipmap.golden_fifteen);
                        break;
                    case "16":
                        ivExpandImage.setBackgroundResource(R.mipmap.golden_six);
                        break;
                }

                // Uses the same 10-pixel rounded outline as the main image.
                ivExpandImage.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 10);
                    }
                });
                ivExpandImage.setClipToOutline(true);
        }
    }
}
