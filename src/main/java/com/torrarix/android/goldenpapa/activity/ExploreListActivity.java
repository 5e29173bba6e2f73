/*
 * Lists one category of golden_explore.json entries in a RecyclerView. onCreate parses the asset
 * and splits its entries into four category lists by exact string match. The "type" extra, from 1
 * to 4, then chooses the title and the list handed to ExploreListAdapter.
 */
package com.torrarix.android.goldenpapa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrarix.android.goldenpapa.R;
import com.torrarix.android.goldenpapa.adapter.ExploreListAdapter;
import com.torrarix.android.goldenpapa.bean.ExploreBean;
import com.torrarix.android.goldenpapa.util.AssetsJsonFileUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ExploreListActivity extends AppCompatActivity {

    /**
     * Each entry lands in at most one of these lists. Entries with any other category, or with a
     * null one, are dropped.
     */
    List<ExploreBean> goldenTechnologyList = new ArrayList<>();
    List<ExploreBean> goldenTechnologyResult = new ArrayList<>();
    List<ExploreBean> goldenTechnologyMystery = new ArrayList<>();
    List<ExploreBean> goldenExpandList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gloden_activity_explore_list);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvTitle = findViewById(R.id.title);
        Intent intent = getIntent();

        RecyclerView rvRecycler = findViewById(R.id.recycler);
        rvRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached empty and gets its data only in the switch at the end of
        // onCreate.
        ExploreListAdapter adapter = new ExploreListAdapter();
        rvRecycler.setAdapter(adapter);

        // 解析json
        Gson gson = new Gson();
        List<ExploreBean> exploreBeanList = gson.fromJson(AssetsJsonFileUtils.getJson("golden_explore.json"), new TypeToken<List<ExploreBean>>(){}.getType());
        // 筛选分类，类别
        for (int i = 0; i < exploreBeanList.size(); i++) {
            // Matching uses exact equality, so an entry of "黄金科技成果" fails this first test and
            // reaches the second branch instead of landing here.
            if (Objects.equals(exploreBeanList.get(i).getCategory(), "黄金科技")) {
                goldenTechnologyList.add(exploreBeanList.get(i));
            } else if (Objects.equals(exploreBeanList.get(i).getCategory(), "黄金科技成果")) {
                goldenTechnologyResult.add(exploreBeanList.get(i));
            } else if (Objects.equals(exploreBeanList.get(i).getCategory(), "科技之谜")) {
                goldenTechnologyMystery.add(exploreBeanList.get(i));
            } else if (Objects.equals(exploreBeanList.get(i).getCategory(), "拓展内容")) {
                goldenExpandList.add(exploreBeanList.get(i));
            }
        }
        Log.d("黄金科技", goldenTechnologyList.size() + "");
        // type defaults to 0 when the extra is missing. A value of 0, or any value outside 1 to 4,
        // matches no case, which leaves the layout's title and an empty adapter. Type 4 shows the
        // "拓展内容" list under the title "扩展阅读".
        int type = intent.getIntExtra("type", 0);
        switch (type) {
            case 1:
                tvTitle.setText("黄金科技");
                adapter.setData(goldenTechnologyList);
                break;
            case 2:
                tvTitle.setText("黄金科技成果");
                adapter.setData(goldenTechnologyResult);
                break;
            case 3:
                tvTitle.setText("科技之谜");
                adapter.setData(goldenTechnologyMystery);
                break;
            case 4:
                tvTitle.setText("扩展阅读");
                adapter.setData(goldenExpandList);
                break;
        }
    }
}
