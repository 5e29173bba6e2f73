/*
 * Robolectric tests of the content screens, checked against the bundled asset JSON. Most tests
 * start MainActivity with the prompt already accepted, find a page fragment's view, and compare
 * the titles its RecyclerViews render. They then click rows, tabs and cards and check which screen
 * starts and which ExploreBean it receives. The helpers share the last built MainActivity through
 * a static field, so page must run before remade, and before any opened call on main. The list and
 * detail activities are also built on their own from a crafted Intent.
 */
package com.torrarix.android.goldenpapa;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrarix.android.goldenpapa.activity.ExpandDetailActivity;
import com.torrarix.android.goldenpapa.activity.ExploreDetailActivity;
import com.torrarix.android.goldenpapa.activity.ExploreListActivity;
import com.torrarix.android.goldenpapa.bean.ExploreBean;
import com.torrarix.android.goldenpapa.fragment.ExploreFragment;
import com.torrarix.android.goldenpapa.fragment.HomeFragment;
import com.torrarix.android.goldenpapa.fragment.SecondFragment;
import com.torrarix.android.goldenpapa.util.AssetsJsonFileUtils;
import com.torrarix.android.goldenpapa.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    /**
     * Reads an asset through AssetsJsonFileUtils and parses it with Gson into a list of
     * ExploreBean; the anonymous TypeToken subclass keeps the generic element type that erasure
     * would otherwise drop.
     */
    private static List<ExploreBean> asset(String name) {
        return new Gson().fromJson(AssetsJsonFileUtils.getJson(name), new TypeToken<List<ExploreBean>>() {
        }.getType());
    }

    /**
     * Set by page and read by remade and by the tests' opened calls; it always holds the
     * MainActivity that was built last.
     */
    private static MainActivity main;

    /** The page of the given fragment in an accepted, started MainActivity. */
    private static View page(Class<? extends Fragment> type) {
        // Storing 1 under isFirst before the activity starts means no privacy dialog or cover is
        // in the way of the pages.
        SPUtils.getInstance().save("isFirst", 1);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The pager's adapter adds its fragments to the activity's FragmentManager, so a page is
        // found by its type. Only fragments that are already created are there, and any other type
        // ends in an AssertionError.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError(type + " is not a page");
    }

    /** The page anew after its fragment's view is torn down and made again, the fragment kept. */
    private static View remade(View page) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getView() == page) {
                // Detaching and then attaching with commitNow runs onDestroyView and then
                // onCreateView on the same instance. Tests use this to check what the fragment's
                // fields carry over into a new view.
                main.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
                main.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
                return fragment.getView();
            }
        }
        throw new AssertionError("not a page");
    }

    private static String[] titles(RecyclerView list) {
        // Running the pending main-looper work lets RecyclerView lay out its rows after an adapter
        // change. Only the rows attached as children are read, which may be fewer than the adapter
        // holds.
        shadowOf(getMainLooper()).idle();
        String[] titles = new String[list.getChildCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = ((TextView) list.getChildAt(i).findViewById(R.id.item_title)).getText().toString();
        }
        return titles;
    }

    /** Clicks the view and returns the bean that the started screen of the given class gets. */
    private static ExploreBean opened(Activity from, View view, Class<?> screen) {
        view.performClick();
        // getNextStartedActivity pops the oldest started Intent that has not been read yet, so
        // each click must be matched by exactly one call. If a click started nothing, the result
        // is null and the test fails on getComponent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The bean arrives as the Serializable extra exploreData, which ExploreBean implements.
        return (ExploreBean) intent.getSerializableExtra("exploreData");
    }

    @Test
    public void homeShowsFeatureTabsEncyclopediaAndArticles() {
        View home = page(HomeFragment.class);
        List<ExploreBean> entries = asset("golden_home.json");
        RecyclerView grid = home.findViewById(R.id.gridview);
        // The grid shows four titles, then three after one home_change click, then four again
        // after a second click.
        assertEquals("[黄金起源, 黄金鉴别, 黄金投资, 成色与纯度]", Arrays.toString(titles(grid)));
        home.findViewById(R.id.home_change).performClick();
        assertEquals("[黄金的延展性, 黄金的化学性质, 黄金的保养]", Arrays.toString(titles(grid)));
        home.findViewById(R.id.home_change).performClick();
        assertEquals(4, titles(grid).length);

        // The three feature tabs open entries 0, 1 and 2 of golden_home.json, in that order.
        int[] tabs = {R.id.home_tab_one, R.id.home_tab_two, R.id.home_tab_three};
        for (int i = 0; i < tabs.length; i++) {
            ExploreBean bean = opened(main, home.findViewById(tabs[i]), ExploreDetailActivity.class);
            assertEquals(entries.get(i).getName(), bean.getName());
        }
        // After the two changes the fourth grid row is again 成色与纯度, the last title of the first
        // batch, and clicking it opens that entry.
        assertEquals("成色与纯度", opened(main, grid.getChildAt(3), ExploreDetailActivity.class).getName());
        RecyclerView articles = home.findViewById(R.id.recycler);
        assertEquals("[金价为何会波动, 古代的金币, 黄金在电子产品中的用途, 世界著名金矿]", Arrays.toString(titles(articles)));
        assertEquals("古代的金币", opened(main, articles.getChildAt(1), ExploreDetailActivity.class).getName());

        home = remade(home);
        // Counts come from the adapters, which need no layout pass, so the rebuilt view needs no
        // idle here.
        assertEquals(4, ((RecyclerView) home.findViewById(R.id.recycler)).getAdapter().getItemCount());
        home.findViewById(R.id.home_change).performClick();
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.gridview)).getAdapter().getItemCount());
    }

    @Test
    public void secondTabSwitchesBetweenTextAndArchaeology() {
        View second = page(SecondFragment.class);
        RecyclerView list = second.findViewById(R.id.recycler);
        // The text list shows two entries; the iv_golden_kaogu button swaps in the archaeology
        // pair, and iv_golden_text swaps the text pair back.
        assertEquals("[“金”字的由来, 带“金”的成语]", Arrays.toString(titles(list)));
        second.findViewById(R.id.iv_golden_kaogu).performClick();
        assertEquals("[三星堆金面具, 图坦卡蒙黄金面具]", Arrays.toString(titles(list)));
        assertEquals("三星堆金面具", opened(main, list.getChildAt(0), ExploreDetailActivity.class).getName());
        second.findViewById(R.id.iv_golden_text).performClick();
        assertEquals(2, titles(list).length);
        assertEquals("“金”字的由来", titles(list)[0]);
        second = remade(second);
        // Both pairs have two entries, so this count holds whichever of the two lists the rebuilt
        // view shows.
        assertEquals(2, ((RecyclerView) second.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    @Test
    public void exploreButtonsOpenTheirListsAndTheCardItsEntry() {
        View explore = page(ExploreFragment.class);
        // The three buttons start ExploreListActivity with type 1, 2 and 3 in order; a missing
        // extra would read back as 0 and fail.
        int[] buttons = {R.id.tv_technology, R.id.tv_technology_result, R.id.tv_technology_mystery};
        for (int i = 0; i < buttons.length; i++) {
            explore.findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(ExploreListActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(i + 1, intent.getIntExtra("type", 0));
        }
        String title = ((TextView) explore.findViewById(R.id.expand_title)).getText().toString();
        // The expand card shows one of two entries, so only membership is checked, but the click
        // must open exactly the entry whose title is shown.
        assertTrue(Arrays.asList("金箔工艺", "黄金储备").contains(title));
        assertEquals(title, opened(main, explore.findViewById(R.id.expand_layout), ExpandDetailActivity.class).getName());
    }

    @Test
    public void exploreListShowsOneCategoryByType() {
        // Type 3 picks the 科技之谜 category, whose list holds two entries; the back button finishes
        // the screen.
        ExploreListActivity list = Robolectric.buildActivity(ExploreListActivity.class,
                new Intent().putExtra("type", 3)).setup().get();
        assertEquals("科技之谜", ((TextView) list.findViewById(R.id.title)).getText().toString());
        RecyclerView rows = list.findViewById(R.id.recycler);
        assertEquals("[地球上的黄金从何而来, 微生物能“造”金吗]", Arrays.toString(titles(rows)));
        assertEquals("微生物能“造”金吗", opened(list, rows.getChildAt(1), ExploreDetailActivity.class).getName());
        list.findViewById(R.id.back).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void exploreListOfAnUnknownTypeIsEmpty() {
        // Type 5 matches no category: the screen still starts, with an empty title and a list of
        // zero items.
        ExploreListActivity list = Robolectric.buildActivity(ExploreListActivity.class,
                new Intent().putExtra("type", 5)).setup().get();
        assertEquals("", ((TextView) list.findViewById(R.id.title)).getText().toString());
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    /**
     * Builds a screen straight from an Intent carrying the bean under exploreData, the same extra
     * that opened reads from clicked rows.
     */
    private static <T extends Activity> T detail(Class<T> screen, ExploreBean bean) {
        return Robolectric.buildActivity(screen, new Intent().putExtra("exploreData", bean)).setup().get();
    }

    @Test
    public void exploreDetailShowsTheEntryAndOpensAnExpandEntry() {
        List<ExploreBean> entries = asset("golden_explore.json");
        // Entry 1 of golden_explore.json shows its image with a background drawable, while entry 0
        // below leaves the image GONE.
        ExploreDetailActivity withPhoto = detail(ExploreDetailActivity.class, entries.get(1));
        assertEquals(View.VISIBLE, withPhoto.findViewById(R.id.detail_img).getVisibility());
        assertTrue(withPhoto.findViewById(R.id.detail_img).getBackground() != null);

        ExploreDetailActivity screen = detail(ExploreDetailActivity.class, entries.get(0));
        assertEquals("纳米金与医学检测", ((TextView) screen.findViewById(R.id.detail_title)).getText().toString());
        assertEquals(entries.get(0).getContent(), ((TextView) screen.findViewById(R.id.detail_content)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.detail_img).getVisibility());
        // Like the explore page, the detail screen shows one of the two expand entries, and its
        // card opens that entry in ExpandDetailActivity.
        String expand = ((TextView) screen.findViewById(R.id.expand_title)).getText().toString();
        assertTrue(Arrays.asList("金箔工艺", "黄金储备").contains(expand));
        assertEquals(expand, opened(screen, screen.findViewById(R.id.expand_layout), ExpandDetailActivity.class).getName());
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void expandDetailShowsTheEntry() {
        // Entry 7 of golden_explore.json is 黄金储备, one of the two expand entries; its image view is
        // shown.
        ExploreBean bean = asset("golden_explore.json").get(7);
        ExpandDetailActivity screen = detail(ExpandDetailActivity.class, bean);
        assertEquals("黄金储备", ((TextView) screen.findViewById(R.id.detail_title)).getText().toString());
        assertEquals(bean.getContent(), ((TextView) screen.findViewById(R.id.detail_content)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.detail_img).getVisibility());
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void assetTextIsWholeOrEmptyWhenMissing() {
        // golden_home.json holds eleven entries, and a missing asset yields an empty string rather
        // than an exception.
        assertEquals(11, asset("golden_home.json").size());
        assertEquals("", AssetsJsonFileUtils.getJson("missing.json"));
    }
}
