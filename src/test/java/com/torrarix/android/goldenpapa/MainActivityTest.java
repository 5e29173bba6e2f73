/*
 * Robolectric tests of the first-run flow in MainActivity and of WebViewActivity. On a fresh start
 * a cover hides the pager, and the privacy dialog shows after a delay on the main looper.
 * Accepting hides the cover and stores isFirst 1, declining finishes and exits, and the dialog's
 * links open WebViewActivity. SPUtils keeps its singleton across tests, so freshInstall resets
 * isFirst to 0 before each test, and tests that need the accepted state set 1 themselves.
 * PrivateDialog is also a singleton, so any test that changes it restores it.
 */
package com.torrarix.android.goldenpapa;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.torrarix.android.goldenpapa.activity.WebViewActivity;
import com.torrarix.android.goldenpapa.constant.Constant;
import com.torrarix.android.goldenpapa.dialog.PrivateDialog;
import com.torrarix.android.goldenpapa.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void freshInstall() {
        // SPUtils outlives a test's application, as it outlives nothing in the app's process.
        SPUtils.getInstance().save("isFirst", 0);
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog is posted with a delay, and advancing the paused main looper by 600 ms is
        // enough for it to show.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        return activity;
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog still returns a dialog after it is dismissed, so this also checks that
        // it is showing.
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    @Test
    public void firstStartCoversThePagerAndShowsThePrivacyDialog() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Before the looper runs, the cover is visible and the pager is on page 0, while the
        // dialog is still pending.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frame_layout).getVisibility());
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("温馨提示", ((TextView) shownDialog().findViewById(R.id.dialog_title)).getText().toString());
    }

    @Test
    public void acceptingUncoversAndIsRemembered() {
        MainActivity activity = start();
        Dialog dialog = shownDialog();
        // dialog_confirg is the accept button: it must dismiss the dialog, hide the cover and
        // store 1, which the second start then reads.
        dialog.findViewById(R.id.dialog_confirg).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, activity.findViewById(R.id.frame_layout).getVisibility());
        assertEquals(1, SPUtils.getInstance().getInt("isFirst", 0));

        // The second start reads isFirst 1 and makes no new dialog, so the latest dialog is still
        // the first one, already dismissed.
        MainActivity second = start();
        assertEquals(View.GONE, second.findViewById(R.id.frame_layout).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
    }

    @Test
    public void decliningFinishesAndExits() throws Exception {
        MainActivity activity = start();
        View cancel = shownDialog().findViewById(R.id.dialog_cancel);
        // Declining calls System.exit, which would end the test JVM. A SecurityManager that allows
        // everything but turns exit into a SecurityException stops it, and the old manager is
        // restored in finally.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertThrows(SecurityException.class, cancel::performClick);
        } finally {
            System.setSecurityManager(previous);
        }
        // The activity finishes before the exit is reached, and declining stores nothing, so
        // isFirst stays 0.
        assertTrue(activity.isFinishing());
        assertEquals(0, SPUtils.getInstance().getInt("isFirst", 0));
        // The exit would have ended the process, and the dialog's guard against a quick reshow
        // with it.
        Field clickTimer = PrivateDialog.class.getDeclaredField("clickTimer");
        clickTimer.setAccessible(true);
        clickTimer.setFloat(PrivateDialog.getInstance(), 0);
    }

    @Test
    public void eachLinkOpensItsPage() {
        MainActivity activity = start();
        TextView message = shownDialog().findViewById(R.id.dialog_message);
        Spanned text = (Spanned) message.getText();
        // The two link texts run from 42 to 47 and from 49 to 52 (subSequence ends are exclusive),
        // for example six characters for 用户服务协议. The spans are then taken at 45 and 50, points
        // inside each link.
        assertEquals("用户服务协议", text.subSequence(42, 48).toString());
        assertEquals("隐私政策", text.subSequence(49, 53).toString());

        // The terms link sends serviceUrl with flag 1, and the privacy link sends privacyUrl with
        // flag 0. Using -1 as the default tells a missing flag apart from 0.
        text.getSpans(45, 45, ClickableSpan.class)[0].onClick(message);
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals(Constant.serviceUrl, terms.getStringExtra("webUrl"));
        assertEquals(1, terms.getIntExtra("flag", -1));

        text.getSpans(50, 50, ClickableSpan.class)[0].onClick(message);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Constant.privacyUrl, privacy.getStringExtra("webUrl"));
        assertEquals(0, privacy.getIntExtra("flag", -1));
    }

    @Test
    public void bottomTabsSwitchPagesAndStatusBar() {
        // Stored before the start so that no dialog or cover is over the tabs.
        SPUtils.getInstance().save("isFirst", 1);
        MainActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        View parent = activity.findViewById(R.id.parent_layout);
        int[] tabs = {R.id.rb_2, R.id.rb_3, R.id.rb_4, R.id.rb_1};
        // Tabs rb_2, rb_3, rb_4 and rb_1 select pages 1, 2, 3 and 0. Only page 3 turns
        // fitsSystemWindows off on parent_layout and draws under a transparent bar, and the other
        // pages get the solid bar back.
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            assertEquals(pages[i], pager.getCurrentItem());
            boolean underBar = pages[i] == 3;
            assertEquals(!underBar, parent.getFitsSystemWindows());
            assertEquals(underBar, activity.getWindow().getStatusBarColor() == Color.TRANSPARENT);
            if (underBar) {
                // The view at adapter index 3 is a TextView; it must be on screen and read 我的.
                TextView mine = (TextView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(3).getView();
                assertTrue(mine.isShown());
                assertEquals("我的", mine.getText().toString());
            }
        }
    }

    @Test
    public void builderValuesShowInTheDialog() {
        SPUtils.getInstance().save("isFirst", 1);
        MainActivity activity = start();
        String message = "请阅读以下内容。请阅读以下内容。请阅读以下内容。请阅读以下内容。请阅读以下内容。请阅读以下内容。请阅读以下内容。";
        try {
            // The builder methods return the dialog so they can be chained, and create shows it on
            // the given activity with those values.
            PrivateDialog.getInstance().title("提示").message(message).sure("好").cancel("算了").create(activity);
            Dialog dialog = shownDialog();
            assertEquals("提示", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
            assertEquals(message, ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
            assertEquals("好", ((TextView) dialog.findViewById(R.id.dialog_confirg)).getText().toString());
            assertEquals("算了", ((TextView) dialog.findViewById(R.id.dialog_cancel)).getText().toString());
        } finally {
            // Puts the singleton back to the first-run title 温馨提示, with null message and button
            // texts, so that later tests see the prompt they expect; dismiss closes this dialog.
            PrivateDialog.getInstance().title("温馨提示").message(null).sure(null).cancel(null).dismiss();
        }
    }

    @Test
    public void webViewLoadsItsPageTitledByFlag() {
        String[] titles = {"隐私政策", "服务条款"};
        // Both passes load the same URL, so only the title depends on the flag: 0 gives 隐私政策 and 1
        // gives 服务条款.
        for (int flag = 0; flag < 2; flag++) {
            Intent intent = new Intent().putExtra("webUrl", Constant.serviceUrl).putExtra("flag", flag);
            WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            assertEquals(Constant.serviceUrl, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
            assertEquals(titles[flag], ((TextView) web.findViewById(R.id.title)).getText().toString());
            web.findViewById(R.id.back).performClick();
            assertTrue(web.isFinishing());
        }
    }
}
