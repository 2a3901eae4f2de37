/*
 * Collects static helpers for an Android app: package metadata lookups, screen and orientation
 * checks, and soft-keyboard height tracking. setGlobalLayoutListener is the main path. On each
 * global layout of the activity's content child it measures the visible window frame and adjusts
 * it for the status bar. It then decides whether the keyboard is up, subtracts navigation-bar
 * height by device rules and converts to dp. On the UI handler it reports the result through
 * Tools.getInstance().listener, but only when the height differs from the shared Current_Height.
 * Many helpers read BaseConstants.mainActivity or ConstantConfig.mainActivity, so those must be
 * set before they run.
 */
package com.jalnorio.webkit.wtymainframekit.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.jalnorio.webkit.baselib.constant.BaseConstants;
import com.jalnorio.webkit.baselib.manager.ThreadManager;
import com.jalnorio.webkit.baselib.utils.AndroidLiuHaiUtils;
import com.jalnorio.webkit.baselib.utils.DisplayUtils;
import com.jalnorio.webkit.wtymainframekit.R;
import com.jalnorio.webkit.wtymainframekit.config.ConstantConfig;

public class AppUtils {
    /**
     * Filled once during class initialization, so BaseConstants.mContext must already be set when
     * this class is first touched; otherwise the initializer itself fails.
     */
    private static Application sApplication=BaseConstants.mContext.getApplication();
    public static Application getApp() {
        // A null application here means initialization never supplied one; callers get an explicit
        // NullPointerException instead of a later, vaguer failure.
        if (sApplication != null) return sApplication;
        throw new NullPointerException("u should init first");
    }
    /**
     * Loads the label through its resource id from ApplicationInfo. If the label is a plain string
     * rather than a resource, labelRes is 0 and getString throws, so the method prints the error
     * and returns null.
     */
    public synchronized static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Returns the manifest versionName, or null when the package lookup throws.
     */
    public synchronized static String getVersionName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public synchronized static int getVersionCode(Context context) {
        // Stays 0 when the lookup throws, so callers cannot tell a failed lookup from a real
        // version code of 0.
        int versionCode = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }
    public static String getSystemModel() {
        return Build.MODEL;
    }
    public synchronized static String getPackageName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Finds this process by matching its pid against the running-process list and returns its
     * process name. Returns an empty string when no entry matches and null when anything in the
     * lookup throws.
     */
    public synchronized static String getCurPackageName(Context context) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public static boolean isTabletDevice(Context context) {
        // Keeps only the screen-size bits; both LARGE and XLARGE pass the >= test and count as a
        // tablet.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    /**
     * Returns the icon's own bitmap when it is already a BitmapDrawable. Otherwise it renders the
     * drawable into a new ARGB_8888 bitmap at its intrinsic size.
     */
    public synchronized static Bitmap getBitmap(Context context) {
        PackageManager pckMan = null;
        ApplicationInfo appInfo = null;
        try {
            pckMan = context.getApplicationContext().getPackageManager();
            appInfo = pckMan.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        Drawable icon = pckMan.getApplicationIcon(appInfo);
        if (icon instanceof BitmapDrawable) {
            return ((BitmapDrawable) icon).getBitmap();
        }
        // A drawable without an intrinsic size reports -1, and createBitmap rejects non-positive
        // dimensions by throwing.
        Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        icon.draw(canvas);
        return bitmap;
    }
    /**
     * Depends on ConstantConfig.mainActivity being set and laid out. Example: decor height 1920
     * gives a threshold of 1280. A visible bottom of 1100 yields a difference of 180, so the
     * method returns true. A bottom of 1920 yields -640, so it returns false.
     */
    public static boolean isSoftShowing() {
        //获取当手机当前的根布局的高度，该高度会随着输入法的显示和隐藏发生变化
        int screenHeight = ConstantConfig.mainActivity.getWindow().getDecorView().getHeight();

        //获取当前界面可视部分
        Rect rect = new Rect();
        ConstantConfig.mainActivity.getWindow().getDecorView()
                .getWindowVisibleDisplayFrame(rect);

        // 可视部分底边低于根布局高度的2/3时，认为键盘已弹出
        int heightDifference = screenHeight*2/3 - rect.bottom;
        if (heightDifference > 0) {
            return true;
        } else {
            return false;
        }

    }
    public static void registerNavigationBarObserver() {
        // The same setting name is looked up in Settings.System before Lollipop and in
        // Settings.Global from Lollipop on. Passing true also reports changes to descendant URIs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            //判断当前版本在5.0以下
            BaseConstants.mainActivity.getContentResolver().registerContentObserver(
                    Settings.System.getUriFor("navigationbar_is_min"), true,
                    mNavigationBarObserver);
        } else {
            BaseConstants.mainActivity.getContentResolver().registerContentObserver(
                    Settings.Global.getUriFor("navigationbar_is_min"), true,
                    mNavigationBarObserver);
        }
    }
    /**
     * Built during class initialization with new Handler(), which needs a Looper on the current
     * thread. The class must therefore first be loaded on a thread that has one, such as the main
     * thread.
     */
    public static ContentObserver mNavigationBarObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
                //判断当前版本在5.0以下
                int navigationBarIsMin = Settings.System.getInt(
                        BaseConstants.mainActivity.getContentResolver(),
                        "navigationbar_is_min", 0);
            } else {
                int navigationBarIsMin = Settings.Global.getInt(
                        BaseConstants.mainActivity.getContentResolver(),
                        "navigationbar_is_min", 0);
            }
        }
    };
    /**
     * The context must be an Activity whose content FrameLayout already has a child. Each call
     * adds one more listener to that child's ViewTreeObserver.
     */
    public static void setGlobalLayoutListener(Context context) {
        FrameLayout content = ((Activity)context).findViewById(android.R.id.content);
        final View mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Rect r = new Rect();
                mChildOfContent.getWindowVisibleDisplayFrame(r);
                // Example: a visible frame from top 72 to bottom 1472 gives a usable height of
                // 1400 px.
                int usableHeightNow = r.bottom - r.top; //软键盘弹起时为软键盘顶端与statusbar底边距离;

                double mScreenHeight = DisplayUtils.getDpiH(context);
                int finalResult = 0;
                // finalResult becomes the bottom status height only when isXiaomi, hasNotchScreen
                // and a non-zero force_fsg_nav_bar setting all hold; otherwise it stays 0.
                if (AndroidLiuHaiUtils.isXiaomi()&&AndroidLiuHaiUtils.hasNotchScreen(BaseConstants.mainActivity)){
                    int fullscreen = Settings.Global.getInt(BaseConstants.mainActivity.getContentResolver(), "force_fsg_nav_bar", 0);
                    if ( fullscreen != 0){
                        finalResult = DisplayUtils.getBottomStatusHeight(BaseConstants.mainActivity);
                    }
                }
                // A one-element final array lets the branches below assign the value while the
                // Runnable can still capture it.
                final int navigationBarIsMin[] ={0};
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
                    //判断当前版本在5.0以下
                    navigationBarIsMin[0] = Settings.System.getInt(
                            BaseConstants.mainActivity.getContentResolver(),
                            "navigationbar_is_min", 0);
                } else {
                    navigationBarIsMin[0] = Settings.Global.getInt(
                            BaseConstants.mainActivity.getContentResolver(),
                            "navigationbar_is_min", 0);
                }
                // From KitKat on, the status bar height is added back once when the package name
                // contains "WTLV" and once more when FLAG_TRANSLUCENT_STATUS is set. When both
                // hold, it is added twice.
                if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){//Build.VERSION_CODES.KITKAT这里对应的是4.4，和4.4w
                    //可能有虚拟按键的情况
                    if (BaseConstants.mainActivity.getPackageName().contains("WTLV")) {
                        usableHeightNow += DisplayUtils.getStatusHeight(context);
                    }
                    int mWindowFlag = ((Activity)context).getWindow().getAttributes().flags;
                    if ((mWindowFlag & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) {
                        usableHeightNow += DisplayUtils.getStatusHeight(context);
                    }
                }
                // The keyboard counts as shown below an 80% ratio. Example: 1400 / 2340 is about
                // 0.6, so visible is true. With finalResult 0, softInputHeight is 2340 - 1400 =
                // 940 px.
                final boolean visible = usableHeightNow / mScreenHeight < 0.8;
                final double softInputHeight = AndroidLiuHaiUtils.isXiaomi()?(DisplayUtils.getDpiH(context)-usableHeightNow):(DisplayUtils.getDpiH(context)-usableHeightNow+finalResult);

                // Reporting and every Current_Height update run as a task on the UI handler, not
                // inside the layout callback.
                ThreadManager.postTaskToUIHandler(new Runnable() {
                    @Override
                    public void run() {

                        if (visible) {
                            Bundle mBundle = new Bundle();

                            // For the isHUAWEI case with navigationbar_is_min equal to 0,
                            // landscape or no navigation bar reports the full height plus 30 dp.
                            // Portrait with a bar subtracts the bar height first.
                            if (AndroidLiuHaiUtils.isHUAWEI() && navigationBarIsMin[0] == 0) {
                                if (isNavigationBarExist(BaseConstants.mainActivity)) {//有虚拟导航栏
                                    int bottomBarHeight = getBottomBarHeight(BaseConstants.mainActivity);
                                    if (isFullScreen()) {//横屏
                                        mBundle.putDouble("h", com.jalnorio.webkit.baselib.utils.AppUtils.px2dip(context, (float)softInputHeight)+30);
                                    } else {//竖屏
                                        mBundle.putDouble("h", com.jalnorio.webkit.baselib.utils.AppUtils.px2dip(context, (float)(softInputHeight - bottomBarHeight)));
                                    }
                                } else {//没有虚拟导航栏
                                    mBundle.putDouble("h", com.jalnorio.webkit.baselib.utils.AppUtils.px2dip(context, (float)softInputHeight)+30);
                                }
                            } else {
                                if (AndroidLiuHaiUtils.isXiaomi()) { //小米
                                    if (isFullScreen()) {//横屏
                                        // The comparison is an exact double equality. Only a
                                        // height of exactly 928 px skips the navigation-bar logic
                                        // and is reported unchanged.
                                        if (softInputHeight == 928) {
                                            mBundle.putDouble("h", com.jalnorio.webkit.baselib.utils.AppUtils.px2dip(context, (float)softInputHeight));
                                        } else {
                                            if (isNavigationBarExist(BaseConstants.mainActivity)) {//有虚拟导航栏
                                                int bottomBarHeight = getBottomBarHeight(BaseConstants.mainActivity);
                                                // A bar shorter than 50 px is always subtracted. For
                                                // taller bars, landscape keeps the full height and
                                                // portrait subtracts the bar.
                                                if (bottomBarHeight < 50){
                                                    mBundle.putDouble("h", com.jalnorio.webkit.baselib.utils.AppUtils.px2dip(context, (float)(softInputHeight - bottomBarHeight)));
                                                } else if (isFullScreen()){
                                                    mBundle.putDouble("h", com.jalnorio.webkit.baselib.utils.AppUtils.px2dip(context, (float)softInputHeight));
                                                } else {
                                                    mBundle.putDouble("h", com.jalnorio.webkit.baselib.utils.AppUtils.px2dip(context, (float)(softInputHeight - bottomBarHeight)));
                                                }
                                            } else { //没有虚拟导航栏
                                                mBundle.putDouble("h", com.jalnorio.webkit.baselib.utils.AppUtils.px2dip(context, (float)softInputHeight));
                                            }
                                        }
                                    } else {//竖屏

                                        // The portrait branch follows the same 928 and 50 px rules
                                        // as the landscape branch above.
                                        if (softInputHeight == 928) {
                                            mBundle.putDouble("h", com.jalnorio.webkit.baselib.utils.AppUtils.px2dip(context, (float)softInputHeight));
                                        } else {
                                            if (isNavigationBarExist(BaseConstants.mainActivity)) {//有虚拟导航栏
                                                int bottomBarHeight = getBottomBarHeight(BaseConstants.mainActivity);
                                                if (bottomBarHeight < 50){
                                                    mBundle.putDouble("h", com.jalnorio.webkit.baselib.utils.AppUtils.px2dip(context, (float)(softInputHeight - bottomBarHeight)));
                                                } else if (isFullScreen()){
                                                    mBundle.putDouble("h", com.jalnorio.webkit.baselib.utils.AppUtils.px2dip(context, (float)softInputHeight));
                                                } else {
                                                    mBundle.putDouble("h", com.jalnorio.webkit.baselib.utils.AppUtils.px2dip(context, (float)(softInputHeight - bottomBarHeight)));
                                                }
                                            } else { //没有虚拟导航栏
                                                mBundle.putDouble("h", com.jalnorio.webkit.baselib.utils.AppUtils.px2dip(context, (float)softInputHeight));
                                            }
                                        }
                                    }
                                } else {
                                    if (isNavigationBarExist(BaseConstants.mainActivity)){
                                        // When the model contains "SM-", only half the bar height
                                        // is subtracted, using integer division (a 144 px bar
                                        // removes 72 px). Other models remove the whole bar.
                                        if (getSystemModel().contains("SM-")) {
                                            int bottomBarHeight = getBottomBarHeight(BaseConstants.mainActivity);
                                            mBundle.putDouble("h", com.jalnorio.webkit.baselib.utils.AppUtils.px2dip(context, (float)(softInputHeight - bottomBarHeight/2)));
                                        }else {
                                            int bottomBarHeight = getBottomBarHeight(BaseConstants.mainActivity);
                                            mBundle.putDouble("h", com.jalnorio.webkit.baselib.utils.AppUtils.px2dip(context, (float)(softInputHeight - bottomBarHeight)));
                                        }
                                    } else {
                                        mBundle.putDouble("h", com.jalnorio.webkit.baselib.utils.AppUtils.px2dip(context, (float)softInputHeight));
                                    }

                                }
                            }
                            // The report fires only when a listener exists and the height changed.
                            // Current_Height stores the pixel height, not the dp value placed in
                            // the bundle, so repeated layouts at the same height send nothing.
                            if (Tools.getInstance().listener!=null && Current_Height != softInputHeight) {
                                Tools.getInstance().listener.onController(10103, mBundle);
                                Current_Height = softInputHeight;
                            }
                        } else {
                            // On hide, the code sends a 0 height once and resets Current_Height to
                            // 0, so further hidden layouts stay silent until the keyboard shows
                            // again.
                            Bundle mBundle = new Bundle();
                            mBundle.putDouble("h", 0);
                            if (Tools.getInstance().listener!=null && Current_Height != 0) {
                                Tools.getInstance().listener.onController(10104, mBundle);
                                Current_Height = 0;
                            }
                        }
                        // Logs the last reported pixel height whether or not a callback fired.
                        LogUtil.d("InputKeyboard", String.valueOf(Current_Height));
                    }
                });


            }
        });
    }
    /**
     * Last keyboard height reported in pixels. It is 0 before any report and after a hide, and is
     * shared by every listener added through setGlobalLayoutListener.
     */
    public static double Current_Height;
    //横屏或者竖屏
    public static boolean isFullScreen() {
        // Reads the orientation of BaseConstants.mainActivity, not of any activity passed to the
        // other helpers.
        Configuration mConfiguration = BaseConstants.mainActivity.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            return true;
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            return false;
        }
        // Orientations other than landscape and portrait, such as undefined, also count as not
        // landscape.
        return false;
    }

    /**
     * Resource entry name that identifies the navigation bar's background view among the decor
     * view's children.
     */
    private static final String NAVIGATION = "navigationBarBackground";
    public static boolean isNavigationBarExist(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // As a side effect, from Lollipop on the navigation bar color is set to white on every
            // call, before the check runs.
            activity.getWindow().setNavigationBarColor(ContextCompat.getColor(BaseConstants.mainActivity, R.color.white));
        }
        ViewGroup vp = (ViewGroup) activity.getWindow().getDecorView();
        if (vp != null) {
            for (int i = 0; i < vp.getChildCount(); i++) {
                // Only direct children of the decor view are checked. Views without an id are
                // skipped because asking for the entry name of View.NO_ID would throw.
                if (vp.getChildAt(i).getId() != View.NO_ID && NAVIGATION.equals(activity.getResources().getResourceEntryName(vp.getChildAt(i).getId()))) {
                    return true;
                }
            }
        }
        return false;
    }
    public static int getBottomBarHeight(Context mContext) {
        int result = 0;
        //获取是否存在 NavigationBar
        int id = mContext.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        // Only checks that the config_showNavigationBar resource exists, not its value. Whenever
        // it is defined, the system navigation_bar_height dimension is returned; otherwise the
        // result is 0.
        if (id != 0) {
            //获取 虚拟导航栏 高度
            int resourceId = mContext.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            result = mContext.getResources().getDimensionPixelSize(resourceId);

        }
        return result;
    }
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel. Example: density 3.0 and 10.2
        // dp give 30.6 + 0.5 = 31.1, which becomes 31 px.
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * Compares the full physical display size with the size available to the app. Any shortfall in
     * either dimension means system bars take space. Example: a real size of 1080x2340 against
     * 1080x2214 returns true.
     */
    private static boolean hasSoftKeys(WindowManager windowManager){
        Display d = windowManager.getDefaultDisplay();

        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        d.getRealMetrics(realDisplayMetrics);

        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);

        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;

        return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
    }
}
