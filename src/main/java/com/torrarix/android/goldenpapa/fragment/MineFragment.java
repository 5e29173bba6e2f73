/*
 * Supplies a page whose whole view is the inflated layout; passing false leaves attaching that
 * view to the container to the fragment manager.
 */
package com.torrarix.android.goldenpapa.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrarix.android.goldenpapa.R;

public class MineFragment extends Fragment {
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.golden_fragment_mine, container, false);
    }
}
