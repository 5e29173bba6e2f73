/*
 * Builds the home screen from the list MainActivity supplies through getHomeList. The list is
 * split by category into an encyclopedia group shown in a two-column grid and an article group
 * shown in a vertical list. Three tab images open ExploreDetailActivity with the first, second and
 * third entries of the unsplit list through goDetailActivity. A change button swaps the grid
 * between the first four encyclopedia entries and the rest, with isChangeList recording which half
 * the next click shows.
 */
package com.torrarix.android.goldenpapa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torrarix.android.goldenpapa.MainActivity;
import com.torrarix.android.goldenpapa.R;
import com.torrarix.android.goldenpapa.activity.ExploreDetailActivity;
import com.torrarix.android.goldenpapa.adapter.GoldenEncyAdapter;
import com.torrarix.android.goldenpapa.adapter.HomeListAdapter;
import com.torrarix.android.goldenpapa.bean.ExploreBean;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {

    /**
     * Fields rather than locals because the change button's listener reads goldenEncyList after
     * initView returns.
     */
    List<ExploreBean> goldenEncyList = new ArrayList<>();
    List<ExploreBean> goldenWritingList = new ArrayList<>();

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.golden_fragment_home, container, false);
        initView(view);
        return view;
    }

    private void getData() {
    }

    private void initView(View view) {
        // The cast relies on MainActivity hosting this fragment; the list is final so the tab
        // listeners can index into it when clicked.
        final List<ExploreBean> list = ((MainActivity) getActivity()).getHomeList();
        // A kept fragment makes its view again, so the lists are filled afresh.
        goldenEncyList.clear();
        goldenWritingList.clear();
        for (int i = 0; i < list.size(); i++) {
            // Entries matching neither category join neither group but still count for the tab
            // indices below, which read the unsplit list.
            if (list.get(i).getCategory().equals("黄金百科")) {
                goldenEncyList.add(list.get(i));
            } else if (list.get(i).getCategory().equals("文章")) {
                goldenWritingList.add(list.get(i));
            }
        }

        ImageView tab_one = view.findViewById(R.id.home_tab_one);
        tab_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExploreBean exploreBean = list.get(0);
                goDetailActivity(exploreBean);
            }
        });
        View tab_two = view.findViewById(R.id.home_tab_two);
        tab_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExploreBean exploreBean = list.get(1);
                goDetailActivity(exploreBean);
            }
        });

        view.findViewById(R.id.home_tab_three).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExploreBean exploreBean = list.get(2);
                goDetailActivity(exploreBean);
            }
        });

        RecyclerView recyclerView1 = view.findViewById(R.id.gridview);
        recyclerView1.setLayoutManager(new GridLayoutManager(getContext(), 2));
        final GoldenEncyAdapter encyAdapter = new GoldenEncyAdapter();
        recyclerView1.setAdapter(encyAdapter);
        // subList returns a view over the field list, not a copy; the grid starts with entries 0
        // to 3.
        encyAdapter.setData(goldenEncyList.subList(0, 4));

        view.findViewById(R.id.home_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trace: isChangeList starts false, so the first click shows index 4 to the end
                // and sets it true; the second click restores indices 0 to 3 and sets it false.
                if (isChangeList) {
                    encyAdapter.setData(goldenEncyList.subList(0, 4));
                } else {
                    encyAdapter.setData(goldenEncyList.subList(4, goldenEncyList.size()));
                }
                isChangeList = !isChangeList;
            }
        });

        RecyclerView recyclerView2 = view.findViewById(R.id.recycler);
        recyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));
        HomeListAdapter listAdapter = new HomeListAdapter();
        recyclerView2.setAdapter(listAdapter);
        // The adapter gets the field list itself, already filled by the loop above.
        listAdapter.setData(goldenWritingList);
    }

    /**
     * Shared by the three tabs; packs the bean under key exploreData, the same key ExploreFragment
     * uses when opening ExpandDetailActivity.
     */
    void goDetailActivity(ExploreBean exploreBean) {
        Intent intent = new Intent(getActivity(), ExploreDetailActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("exploreData", exploreBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Flipped on each click of the change button; false means the next click shows entries from
     * index 4 on, true means it restores the first four.
     */
    boolean isChangeList = false;
}
