/*
 * Holds process-wide static state for the player kit: notification and broadcast action strings,
 * server URLs for play records, playback flags, UI handles and storage paths. All fields are
 * mutable statics shared by every caller, so a value is visible to readers only after some code
 * assigns it. Several initializers read BaseConstants.mContext when the class loads, so that
 * context must exist before VideoConfig is first used. getComponent builds the ComponentName for
 * AudioPlayService from mainActivity on first use and caches it, so mainActivity must be assigned
 * before that first call.
 */
package com.jalnorio.wtyvideoplayerkit.quantity;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ComponentName;
import android.os.Environment;
import android.view.LayoutInflater;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.jalnorio.webkit.baselib.constant.BaseConstants;
import com.jalnorio.wtyvideoplayerkit.audioplayer.AudioPlayService;
import com.jalnorio.wtyvideoplayerkit.srtnew.SubtitlesModel;
import com.jalnorio.wtyvideoplayerkit.utils.FileUtil;

import java.util.ArrayList;

public class VideoConfig {
    public static final String ACTION_PRV = "notification_prv";//上一首
    public static final String ACTION_NEXT = "notification_next";//下一首
    public static final String ACTION_VIEW = "notification_VIEW";//查看
    public static final String ACTION_PLAY = "notification_play";//播放
    public static final String ACTION_PAUSE = "notification_pause";//暂停
    public static final String ACTION_STATUS = "ACTION_STATUS";//广播

    public static Activity mainActivity;
    /**
     * This field is built once and then reused, so a later change to mainActivity does not change
     * the cached value.
     */
    private static ComponentName component;//映射一个service,启动service必须使用

    public static Fragment currentScreen;
    public static UZModuleContext moduleContext;
    public static FragmentManager fragmentManager;

    public static  String queryRecordUrl;//从服务器查询播放记录
    public static  String saveAppFailedRecordsUrl;//请求服务器端保存失败的播放记录
    public static  String saveBreakpointUrl;//请求服务器端保存断点
    public static  String learnRecordUrl;//请求服务器端保存播放记录

    public static String packageName;

    public static long startTime = 0;

    /**
     * 是否从详情播知识点
     */
    public static boolean videoShow = false;
    /**
     * 是不是第一次启动
     */
    public static boolean isFirstBoot;
    /**
     * 是否关闭
     */
    public static  boolean isStop = false;
    /**
     * 是否暂停播放
     */
    public static  boolean isPause = false;

    /**
     * This line runs during class initialization; if BaseConstants.mContext is null,
     * getApplication throws and VideoConfig fails to load.
     */
    public static Application mContext = BaseConstants.mContext.getApplication();
    public static LayoutInflater INFLATER = null;
    public static String DOWNURL = "http://downloads.example/cms//APICloudAndroid/index.htm";

    // 保存每个当前根页面的名称
    public static String CurrentRootScreenName = "";
    public static boolean audioFragmentIsPush = true;
    public static boolean audioFragmentIsHidden = true;
    public final static String GET_DOWNLOADSTATUS_BROADCAST = "com.jalnorio.wtyvideoplayerkit.DOWNLOADSTATUS_BroadcastReceiver";
    public final static String UPDATA_DOWNLOADSTATUS_BROADCAST = "updata_downloadstatus_broadcast";
    public static String loginId = "";
    public static final String MY_BROADCAST = "com.jalnorio.wtyvideoplayerkit.MY_BROADCAST";

    public static  String domainUrl;
    public static final String SFP_SUFFIX = "SFP";
    public static String WIFISWITCH = "wifiswitch";
    public static String THEMECOLOR_STRING = "";
    public static String CONTINUE_SWITCH = "continue_switch";
    public static String MEMORY = "memory";
    /**
     * This is a relative suffix, for example "/Android/data/com.x.y" for package com.x.y. It must
     * be declared above the paths that use it: static fields initialize in source order, so if it
     * were moved below them they would concatenate the text "null".
     */
    public static String BASE_FOLDER_PATH = "/Android/data/"
            + BaseConstants.mContext.getPackageName();
    /**
     * Joins the download root from FileUtil, the app folder suffix and "/files", giving a path
     * such as <download root>/Android/data/com.x.y/files.
     */
    public static String BASE_DOWNLOAD_PATH = FileUtil.getDownloadSDcardPath(BaseConstants.mContext) + BASE_FOLDER_PATH + "/files";
    /**
     * Builds the internal cache path by hand from the package name instead of asking the context
     * for its cache directory.
     */
    public static String BASE_CACHE_PATH = "/data/data/" + BaseConstants.mContext.getPackageName() + "/cache";
    /**
     * This path uses the shared external storage root, whereas BASE_DOWNLOAD_PATH uses the root
     * that FileUtil chooses.
     */
    public static String BASE_PATH = Environment.getExternalStorageDirectory() + BASE_FOLDER_PATH;

    public static ComponentName getComponent(){

        // The lazy check means that if mainActivity is still null on the first call, the
        // ComponentName is built with a null context.
        if(component == null){
            component = new ComponentName( mainActivity,
                    AudioPlayService.class);
        }

        return component;
    }
//标识空间
    public static  String LEARNSPACEADRESS = null;
    public static String SPACENOP = "";//用标示在哪个远程空间
    public static final String LOGIN_INFO = "login_id";
    public static final String LOGIN_COOKIE = "cookie";

  //--------------------------------字幕数据--------------------------------------------------
    public static ArrayList<SubtitlesModel> dataList = new ArrayList<>();


}
