/*
 * Shows a vivo splash ad and then opens UnityPlayerActivity. onCreate builds the ad request in
 * fetchSplashAD with this activity as the listener. The SDK then calls back onNoAD, which leaves
 * at once, or onADDismissed, which goes through next. The methods next, onPause and onResume share
 * the canJump flag, so the jump waits until the user is back from any ad landing page.
 */
package com.dalretia.truckdriving;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.mobilead.util.VADLog;

public class SplashActivity extends Activity implements SplashAdListener {
    private static final String TAG = "SplashActivity";

    protected VivoSplashAd vivoSplashAd;
    protected SplashAdParams.Builder builder;
    /**
     * Set true by onResume and by next; cleared by onPause while another screen covers this one.
     */
    public boolean canJump = false;
    private String VIVO_SPLASH_ID = "YOUR_SPLASH_POSITION_ID";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fetchSplashAD(this, VIVO_SPLASH_ID, this);
    }

    private void fetchSplashAD(Activity activity, String posId, SplashAdListener splashAdListener) {
        try {
            builder = new SplashAdParams.Builder(posId);
            builder.setSplashOrientation(2);
            builder.setFetchTimeout(3000);
            builder.setAppTitle("3D城市驾驶");
            builder.setAppDesc("超炫的卡车游戏");
            String backUrl = "vivobrowser://browser.vivo.com?i=12";
            String btnName = "test";
            builder.setBackUrlInfo(new BackUrlInfo(backUrl, btnName));
            builder.setGameId("123456");
            VADLog.e(TAG, "原始的BackURL:" + backUrl);
            VADLog.e(TAG, "原始的BtnName:" + btnName);
            vivoSplashAd = new VivoSplashAd(activity, splashAdListener, builder.build());
        } catch (Exception e) {
            Log.e("----------", "==================================== error", e);
            e.printStackTrace();
            toNextActivity();
        }
    }

    /**
     * 广告展示完毕。
     * 开发者可以等到该广告消失时，再切换到开屏广告所在的Activity界面
     */
    @Override
    public void onADDismissed() {
        VADLog.d(TAG, "onADDismissed");
        next();
    }

    /**
     * 没有可展示的广告，直接进入下一个页面
     */
    @Override
    public void onNoAD(AdError adError) {
        VADLog.d(TAG, "onNoAD:" + adError.getErrorMsg());
        toNextActivity();
    }

    /**
     * 曝光回调
     */
    @Override
    public void onADPresent() {
        VADLog.d(TAG, "onADPresent");
    }

    /**
     * 点击回调
     */
    @Override
    public void onADClicked() {
        VADLog.d(TAG, "onADClicked");
    }

    /**
     * 设置一个变量来控制当前开屏页面是否可以跳转
     * 当开屏广告为普链类广告时，点击会打开一个广告落地页，此时开发者还不能打开自己的App主页。
     * 当从广告落地页返回以后，才可以跳转到开发者自己的App主页；当开屏广告是App类广告时只会下载App。
     */
    private void next() {
        // Trace: onResume has set canJump true, so a dismiss while this screen is visible jumps at
        // once. If an ad click opened another screen, onPause cleared the flag, the dismiss only
        // sets it true, and the next onResume calls next again, which then jumps.
        if (canJump) {
            toNextActivity();
        } else {
            canJump = true;
        }
    }

    /**
     * Finishing removes the splash screen from the back stack, so Back in the game does not show
     * it again.
     */
    private void toNextActivity() {
        startActivity(new Intent(SplashActivity.this, UnityPlayerActivity.class));
        SplashActivity.this.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //为了不在onResume()中调用next()，这里设为false
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        //设置开屏可接受点击时，该开关设置可生效
        if (canJump) {
            next();
        }

        //设为true，表示从Splash页面跳转出去在回来后可以直接next
        canJump = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //禁用开屏的返回功能
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
