/*
 * Sets up the app's single activity. On create it stores itself in the static activity fields of
 * baselib, the main frame config and the video player kit. It registers itself as the Tools
 * controller listener and starts the AppUtils layout listener and navigation-bar observer.
 * Controller events it receives are only logged with their code and "h" value.
 */
package com.jalnorio.webkit.wtymainframekit;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.jalnorio.webkit.baselib.constant.BaseConstants;
import com.jalnorio.webkit.wtymainframekit.config.ConstantConfig;
import com.jalnorio.webkit.wtymainframekit.utils.AppUtils;
import com.jalnorio.webkit.wtymainframekit.utils.LogUtil;
import com.jalnorio.webkit.wtymainframekit.utils.Tools;
import com.jalnorio.wtyvideoplayerkit.quantity.VideoConfig;

public class MainActivity extends Activity implements Tools.OnControllerListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseConstants.mContext = this;
        BaseConstants.mainActivity = this;
        ConstantConfig.mainActivity = this;
        VideoConfig.mainActivity = this;
        // An empty FrameLayout is the only content view.
        setContentView(new FrameLayout(this));
        Tools.getInstance().listener = this;
        AppUtils.setGlobalLayoutListener(this);
        AppUtils.registerNavigationBarObserver();
    }

    @Override
    public void onController(int code, Bundle data) {
        // getDouble gives 0.0 when the Bundle has no "h" entry.
        LogUtil.d("MainActivity", "onController " + code + " h=" + data.getDouble("h"));
    }
}
