/*
 * Hosts the app's four-tab main screen and gates first launch behind a consent dialog. onCreate
 * reads the saved "isFirst" counter. While that counter is 0, it shows a covering frame and, half
 * a second later, a PrivateDialog offering accept, decline and two links into WebViewActivity. It
 * then fills a NoScrollVP pager with four fragments, switched by a RadioGroup that also changes
 * the status-bar styling per tab. Last, it parses three bundled JSON assets into lists that
 * callers read through the public getters.
 */
package com.torrarix.android.goldenpapa;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrarix.android.goldenpapa.activity.WebViewActivity;
import com.torrarix.android.goldenpapa.base.BaseFragmentPagerAdapter;
import com.torrarix.android.goldenpapa.bean.ExploreBean;
import com.torrarix.android.goldenpapa.constant.Constant;
import com.torrarix.android.goldenpapa.dialog.PrivateDialog;
import com.torrarix.android.goldenpapa.fragment.ExploreFragment;
import com.torrarix.android.goldenpapa.fragment.HomeFragment;
import com.torrarix.android.goldenpapa.fragment.MineFragment;
import com.torrarix.android.goldenpapa.fragment.SecondFragment;
import com.torrarix.android.goldenpapa.util.AssetsJsonFileUtils;
import com.torrarix.android.goldenpapa.util.SPUtils;
import com.torrarix.android.goldenpapa.util.StatusBarUtil;
import com.torrarix.android.goldenpapa.view.NoScrollVP;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Tab changes always call setCurrentItem(index, false), so pages jump without the scroll
     * animation.
     */
    private NoScrollVP viewPager;
    /**
     * Filled by initJson from golden_explore.json, golden_second.json and golden_home.json. They
     * stay null until initJson has run.
     */
    private List<ExploreBean> exploreBeanList;
    private List<ExploreBean> secondList;
    private List<ExploreBean> homeList;
    /**
     * Launch counter read from the "isFirst" preference. 0 means consent was never accepted;
     * sureClick raises it to 1 and saves it, so later launches take the else branch and skip the
     * dialog.
     */
    private int first = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        first = SPUtils.getInstance().getInt("isFirst", 0);
        FrameLayout rootView = findViewById(R.id.frame_layout);
        if (first == 0) {
            rootView.setVisibility(View.VISIBLE);
            // The Handler is created on the main thread, so the runnable runs there about 500 ms
            // after onCreate and shows the dialog against MainActivity.this.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PrivateDialog.getInstance().showConnectDialog(MainActivity.this);
                    PrivateDialog.getInstance().setOnTipItemClickListener(new PrivateDialog.OnTipItemClickListener() {
                        @Override
                        public void cancelClick() {
                            // Declining dismisses the dialog, finishes the activity and ends the
                            // process. "isFirst" is never written on this path, so it stays 0 and
                            // the dialog returns on the next launch.
                            PrivateDialog.getInstance().dismiss();
                            finish();
                            System.exit(0);
                        }

                        @Override
                        public void sureClick() {
                            // Accepting hides the overlay and stores first, now 1, under "isFirst"
                            // before dismissing the dialog.
                            rootView.setVisibility(View.GONE);
                            first++;
                            SPUtils.getInstance().save("isFirst", first);
                            PrivateDialog.getInstance().dismiss();

                        }

                        @Override
                        public void termsClick() {
                            // 跳转隐私政策页面
                            Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
                            // Both links open WebViewActivity with the page address under "webUrl"
                            // and a "flag" of 0 here and 1 for the service terms. The dialog is
                            // not dismissed, so it is still there when the user comes back.
                            intent.putExtra("webUrl", Constant.privacyUrl);
                            intent.putExtra("flag", 0);
                            startActivity(intent);
                        }

                        @Override
                        public void userClick() {
                            // 跳转服务条款页面
                            Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
                            intent.putExtra("webUrl", Constant.serviceUrl);
                            intent.putExtra("flag", 1);
                            startActivity(intent);
                        }
                    });
                }
            }, 500);
        } else {
            rootView.setVisibility(View.GONE);
        }

        RelativeLayout parentLayout = findViewById(R.id.parent_layout);
        viewPager = findViewById(R.id.view_pager);

        // With four pages, a limit of 3 keeps every page alive at once. Switching tabs therefore
        // doesn't rebuild fragment views.
        viewPager.setOffscreenPageLimit(3);// 预加载
        // The insertion order fixes the page indices 0 to 3 that the tab switch below relies on.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new HomeFragment());
        fragmentList.add(new SecondFragment());
        fragmentList.add(new ExploreFragment());
        fragmentList.add(new MineFragment());
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);

        // The starting state matches the first tab, with content fitted below a visible status
        // bar.
        parentLayout.setFitsSystemWindows(true);
        StatusBarUtil.showStatusBar(this);

        RadioGroup radioGroup = findViewById(R.id.rg_tab);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_1:
                        parentLayout.setFitsSystemWindows(true);
                        StatusBarUtil.showStatusBar(MainActivity.this);
                        viewPager.setCurrentItem(0, false);
                        break;
                    case R.id.rb_2:
                        parentLayout.setFitsSystemWindows(true);
                        StatusBarUtil.showStatusBar(MainActivity.this);
                        viewPager.setCurrentItem(1, false);
                        break;
                    case R.id.rb_3:
                        parentLayout.setFitsSystemWindows(true);
                        StatusBarUtil.showStatusBar(MainActivity.this);
                        viewPager.setCurrentItem(2, false);
                        break;
                    // Only the fourth tab draws under a transparent status bar. Every other case
                    // must restore both setFitsSystemWindows(true) and showStatusBar, or the
                    // previous tab's styling would carry over.
                    case R.id.rb_4:
                        parentLayout.setFitsSystemWindows(false);
                        StatusBarUtil.transparencyBar(MainActivity.this);
                        viewPager.setCurrentItem(3, false);
                        break;
                }
            }
        });
        initJson();
    }

    private void initJson() {
        Gson gson = new Gson();
        // A TypeToken keeps the element type ExploreBean. Passing a plain List class would make
        // Gson produce generic maps instead.
        homeList = gson.fromJson(AssetsJsonFileUtils.getJson("golden_home.json"), new TypeToken<List<ExploreBean>>(){}.getType());
        exploreBeanList = gson.fromJson(AssetsJsonFileUtils.getJson("golden_explore.json"), new TypeToken<List<ExploreBean>>(){}.getType());
        secondList = gson.fromJson(AssetsJsonFileUtils.getJson("golden_second.json"), new TypeToken<List<ExploreBean>>(){}.getType());
    }

    /**
     * These getters return the stored lists themselves, not copies, so a caller that changes one
     * changes what every later caller sees.
     */
    public List<ExploreBean> getExploreBeanList() {
        return exploreBeanList;
    }

    public List<ExploreBean> getSecondList() {
        return secondList;
    }

    public List<ExploreBean> getHomeList() {
        return homeList;
    }
}
