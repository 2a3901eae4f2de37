/*
 * Robolectric tests that start MainActivity and check three things: what it stores in the static
 * fields, the app and screen facts AppUtils reports, and how a change in visible height turns into
 * controller events logged by MainActivity. Keyboard tests shrink the shadow display, fire a
 * global layout on the content child, idle the main looper and read the newest "MainActivity" log
 * entry. The keyboard height lives in a static field, so each test resets it after the activity
 * starts.
 */
package com.jalnorio.webkit.wtymainframekit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.jalnorio.webkit.baselib.constant.BaseConstants;
import com.jalnorio.webkit.wtymainframekit.config.ConstantConfig;
import com.jalnorio.webkit.wtymainframekit.utils.AppUtils;
import com.jalnorio.webkit.wtymainframekit.utils.Tools;
import com.jalnorio.wtyvideoplayerkit.quantity.VideoConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String PACKAGE = "com.jalnorio.webkit.wtymainframekit";
    private MainActivity activity;

    @Before
    public void start() {
        // setup() runs create, start and resume, so onCreate has installed its listeners before
        // every test.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppUtils.Current_Height = 0; // static: the keyboard height a previous test left
    }

    /** Lays the screen out with this visible height (as a soft keyboard leaves it; the real height is 470px) and returns the event MainActivity logged, if any. */
    private String layoutWithVisibleHeight(int visibleHeight) {
        // Counting entries first tells a layout that logged nothing apart from an older entry
        // still in the log.
        int before = ShadowLog.getLogsForTag("MainActivity").size();
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setHeight(visibleHeight);
        ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).getViewTreeObserver().dispatchOnGlobalLayout();
        // Runs anything posted to the main looper before the log is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MainActivity");
        // null means no new entry was logged.
        return logs.size() == before ? null : logs.get(logs.size() - 1).msg;
    }

    private void addNavigationBar() {
        // A view with the platform navigationBarBackground id in the decor view is what turns
        // isNavigationBarExist from false to true in screenAndNavigationBar.
        View navigationBar = new View(activity);
        navigationBar.setId(android.R.id.navigationBarBackground);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(navigationBar);
    }

    @Test
    public void startSetsEveryContextAndListener() {
        assertSame(activity, BaseConstants.mContext);
        assertSame(activity, BaseConstants.mainActivity);
        assertSame(activity, ConstantConfig.mainActivity);
        assertSame(activity, VideoConfig.mainActivity);
        assertSame(activity, Tools.getInstance().listener);
    }

    @Test
    public void appFacts() {
        assertEquals(PACKAGE, AppUtils.getApp().getPackageName());
        assertEquals("WtyMainFrame", AppUtils.getAppName(activity));
        assertEquals("1.0", AppUtils.getVersionName(activity));
        assertEquals(1, AppUtils.getVersionCode(activity));
        assertEquals(PACKAGE, AppUtils.getPackageName(activity));
        assertEquals(PACKAGE, AppUtils.getCurPackageName(activity));
        assertFalse(AppUtils.isTabletDevice(activity));
        // The icon set here decides what getBitmap draws: the plain launcher drawable gives 48px,
        // while an AdaptiveIconDrawable made of that same drawable gives 32px.
        shadowOf(activity.getPackageManager()).setApplicationIcon(PACKAGE, activity.getDrawable(R.mipmap.ic_launcher));
        assertEquals(48, AppUtils.getBitmap(activity).getWidth());
        Drawable layer = activity.getDrawable(R.mipmap.ic_launcher);
        shadowOf(activity.getPackageManager()).setApplicationIcon(PACKAGE, new AdaptiveIconDrawable(layer, layer));
        assertEquals(32, AppUtils.getBitmap(activity).getWidth());
    }

    @Test
    @Config(qualifiers = "land-hdpi")
    public void screenAndNavigationBar() {
        assertTrue(AppUtils.isFullScreen());
        // hdpi means density 1.5, so 10dp is 10 * 1.5 = 15px.
        assertEquals(15, AppUtils.dip2px(activity, 10));
        assertEquals(72, AppUtils.getBottomBarHeight(activity));
        assertFalse(AppUtils.isNavigationBarExist(activity));
        assertEquals(Color.WHITE, activity.getWindow().getNavigationBarColor());
        addNavigationBar();
        assertTrue(AppUtils.isNavigationBarExist(activity));
    }

    @Test
    public void softKeyboardShownThenHidden() {
        // A visible 200 out of the real 470 gives a keyboard height of 470 - 200 = 270, sent as
        // code 10103.
        assertEquals("onController 10103 h=270.0", layoutWithVisibleHeight(200));
        assertTrue(AppUtils.isSoftShowing());
        // A repeated layout at the same height logs nothing.
        assertNull(layoutWithVisibleHeight(200));
        // Going back to the full 470 reports code 10104 with height 0.
        assertEquals("onController 10104 h=0.0", layoutWithVisibleHeight(470));
        assertFalse(AppUtils.isSoftShowing());
    }

    @Test
    public void softKeyboardHeightByMakerAndNavigationBar() {
        ShadowBuild.setManufacturer("HUAWEI");
        // With maker HUAWEI the same 200px visible gives 300, 30 more than the default 270.
        assertEquals("onController 10103 h=300.0", layoutWithVisibleHeight(200));
        // Returning to full height between shrinks lets the next shrink count as a new event.
        layoutWithVisibleHeight(470);
        // Setting the global "navigationbar_is_min" value to 1 brings the HUAWEI result back to
        // 270.
        Settings.Global.putInt(activity.getContentResolver(), "navigationbar_is_min", 1);
        assertEquals("onController 10103 h=270.0", layoutWithVisibleHeight(200));
        layoutWithVisibleHeight(470);

        addNavigationBar();
        ShadowBuild.setManufacturer("unknown");
        // With a navigation bar view present and an unknown maker, the event reports 222, which is
        // 48 below 270.
        assertEquals("onController 10103 h=222.0", layoutWithVisibleHeight(200));
        layoutWithVisibleHeight(470);
        // Changing only the model to SM-G9900 makes it 246.
        ShadowBuild.setModel("SM-G9900");
        assertEquals("onController 10103 h=246.0", layoutWithVisibleHeight(200));
        layoutWithVisibleHeight(470);
        ShadowBuild.setManufacturer("Xiaomi");
        // For Xiaomi the real height is raised to 200 + 928, so real minus visible is exactly the
        // 928 the event reports.
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setRealHeight(200 + 928);
        assertEquals("onController 10103 h=928.0", layoutWithVisibleHeight(200));
    }

    @Test
    public void navigationBarObserverRegistered() {
        // onCreate must have registered AppUtils.mNavigationBarObserver on the URI of the global
        // "navigationbar_is_min" setting.
        assertTrue(shadowOf(activity.getContentResolver())
                .getContentObservers(Settings.Global.getUriFor("navigationbar_is_min"))
                .contains(AppUtils.mNavigationBarObserver));
    }
}
