/*
 * Shows one vertical list of entries from MainActivity's getSecondList and switches its contents
 * between two category groups. initView splits the list into goldenTextList and goldenKaoguList,
 * shows the first group, and wires two tab images that each hand their group to the same adapter.
 */
package com.torrarix.android.goldenpapa.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torrarix.android.goldenpapa.MainActivity;
import com.torrarix.android.goldenpapa.R;
import com.torrarix.android.goldenpapa.adapter.ExploreListAdapter;
import com.torrarix.android.goldenpapa.bean.ExploreBean;

import java.util.ArrayList;
import java.util.List;

public class SecondFragment extends Fragment {
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.golden_fragment_second, container, false);
        initView(view);
        return view;
    }

    private void getData() {
    }

    private void initView(View view) {
        List<ExploreBean> list = ((MainActivity) getActivity()).getSecondList();
        // Emptying both lists first stops a rebuilt view from appending the same entries a second
        // time.
        goldenTextList.clear();
        goldenKaoguList.clear();
        for (int i = 0; i < list.size(); i++) {
            // Each entry goes into at most one group; entries of any other category are left out.
            if (list.get(i).getCategory().equals("黄金文字")) {
                goldenTextList.add(list.get(i));
            } else if (list.get(i).getCategory().equals("黄金考古")) {
                goldenKaoguList.add(list.get(i));
            }
        }
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // One adapter instance serves both tabs; being final lets the listeners reach it, and each
        // click passes a whole group to setData.
        final ExploreListAdapter adapter = new ExploreListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setData(goldenTextList);

        ImageView tab_text = view.findViewById(R.id.iv_golden_text);
        tab_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.setData(goldenTextList);
            }
        });
        ImageView tab_kaogu = view.findViewById(R.id.iv_golden_kaogu);
        tab_kaogu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.setData(goldenKaoguList);
            }
        });
    }

    /**
     * Initialised with the instance, before onCreateView runs, so clear() in initView always finds
     * a list.
     */
    List<ExploreBean> goldenTextList = new ArrayList<>();
    List<ExploreBean> goldenKaoguList = new ArrayList<>();
}
