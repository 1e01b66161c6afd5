/*
 * Hosts the Unity player view and adds vivo interstitial and rewarded video ads around it.
 * onCreate builds the UnityPlayer, which then receives the lifecycle, focus, configuration, key
 * and motion events this activity gets. onCreate also creates the static mHandler, which turns
 * SHOW_INSTL and SHOW_VIDEO messages into showInstl and showVideoAD calls. The static methods
 * TableScreenAd and JavaShowVideo only post those messages, so the ad work runs on the thread that
 * created the handler. Video callbacks report back to the Unity scene through UnitySendMessage,
 * and Umeng sessions follow onResume and onPause.
 */
package com.dalretia.truckdriving;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.ad.video.VideoAdResponse;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class UnityPlayerActivity extends Activity {
    /**
     * Read by the delayed start in onCreate; getAdSwitch is the only writer and sets it to 0.
     */
    static private int adSwitch = 0;
    /**
     * Written only by getDarkSwitch, which sets it to 0.
     */
    static private int darkSwitch = 0;
    private static final int SHOW_INSTL = 3;
    private static final int Quitid = 5;
    private static final int SHOW_VIDEO = 6;
    private VivoInterstitialAd mVivoInterstialAd;
    private VivoVideoAd mVivoVideoAd;

    protected UnityPlayer mUnityPlayer;
    static private String mType;

    protected void onCreate(Bundle savedInstanceState) {
        // It must be requested before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Requests an opaque 32-bit pixel format for the window surface the Unity view draws into.
        getWindow().setFormat(PixelFormat.RGBX_8888);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // Created on the thread running onCreate, so messages from the static entry points are
        // handled there; those entry points need onCreate to have run first.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SHOW_INSTL: {
                        showInstl();
                        Log.e("==============", "ShowAD");
                        break;
                    }
                    case SHOW_VIDEO: {
                        showVideoAD();
                        Log.e("==============", "SHOW_VIDEO");
                        break;
                    }
                    default:
                        break;
                }
            }
        };

        // Example: 10 * 1000 ms is a ten second delay after onCreate; the interstitial cycle
        // starts only if adSwitch is non-zero when it fires.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adSwitch != 0) {
                    ShowAD();
                }
            }
        }, 10 * 1000);//10s后开始
    }

    /**
     * Each run shows one interstitial and posts itself again after ten seconds, so once started
     * the cycle repeats; this class has no code that cancels it.
     */
    private void ShowAD() {
        showInstl();
        Log.e("==============", "ShowAD");

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ShowAD();
            }
        }, 10 * 1000);//每隔10s
    }

    /**
     * Each call builds a new ad object and overwrites mVivoInterstialAd; the ad is shown from
     * onAdReady once loading finishes, not when load returns.
     */
    private void showInstl() {
        InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder("YOUR_INTERSTITIAL_POSITION_ID");
        mVivoInterstialAd = new VivoInterstitialAd(this, builder.build(), new IAdListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.e("onAdFailed", "===============" + vivoAdError);
            }

            @Override
            public void onAdReady() {
                // The field is read when the callback fires, so if a later showInstl call has
                // replaced it, the newer ad object is the one shown.
                if (mVivoInterstialAd != null) {
                    mVivoInterstialAd.showAd();
                }
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdClosed() {
            }
        });
        mVivoInterstialAd.load();
    }

    //激励视频
    public void showVideoAD() {
        // Loads a rewarded video and plays it as soon as onAdLoad delivers it. Every failure path
        // (load failure, play error, frequency or request limit, network error) shows the same "no
        // ad" toast and sends nothing to Unity.
        VideoAdParams.Builder builder = new VideoAdParams.Builder("YOUR_VIDEO_POSITION_ID");
        mVivoVideoAd = new VivoVideoAd(this, builder.build(), new VideoAdListener() {
            @Override
            public void onAdLoad(VideoAdResponse videoAdResponse) {
                //广告加载完成
                videoAdResponse.playVideoAD(UnityPlayerActivity.this);
            }

            @Override
            public void onAdFailed(String s) {
                Toast.makeText(UnityPlayerActivity.this, "当前无广告。", Toast.LENGTH_LONG).show();
                Log.e("onAdFailed", "===============onAdFailed " + s);
            }

            // Tells the Unity object UIData to run ShowVideoMusic when playback starts; both close
            // paths send CloseVideoMusic to undo it.
            @Override
            public void onVideoStart() {
                //广告开始播放
                UnityPlayer.UnitySendMessage("UIData", "ShowVideoMusic", "");

            }

            @Override
            public void onVideoCompletion() {
                //广告播放完成
            }

            @Override
            public void onVideoClose(int i) {
                //广告关闭
                UnityPlayer.UnitySendMessage("UIData", "CloseVideoMusic", "");
            }

            // Only this close path sends SucceedLeve, so the scene hears of a reward only when the
            // video was watched to the end; onVideoClose sends just CloseVideoMusic.
            @Override
            public void onVideoCloseAfterComplete() {
                UnityPlayer.UnitySendMessage("UIData", "CloseVideoMusic", "");
                UnityPlayer.UnitySendMessage("UIData", "SucceedLeve", "");
                Log.e("CallNewBullet==", "===============CallNewBullet");
            }

            @Override
            public void onVideoError(String s) {
                //广告播放错误
                Log.e("onAdFailed", "===============carselection" + s);
                Toast.makeText(UnityPlayerActivity.this, "当前无广告。", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFrequency() {
                Log.e("onAdFailed", "===============onFrequency");
                Toast.makeText(UnityPlayerActivity.this, "当前无广告。", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNetError(String s) {
                //网络错误
                Toast.makeText(UnityPlayerActivity.this, "当前无广告。", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onRequestLimit() {
                Log.e("onAdFailed", "===============onRequestLimit");
                Toast.makeText(UnityPlayerActivity.this, "当前无广告。", Toast.LENGTH_LONG).show();
            }
        });
        mVivoVideoAd.loadAd();
    }

    protected void onDestroy() {
        mUnityPlayer.quit();
        super.onDestroy();
    }

    /**
     * Unity and the Umeng session are paused together here and resumed together in onResume.
     */
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
        MobclickAgent.onPause(this);
    }

    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
        MobclickAgent.onResume(this);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE events go straight to Unity, and the rest pass through normal dispatch
        // into onKeyDown or onKeyUp, which also forward them.
        return event.getAction() == KeyEvent.ACTION_MULTIPLE ? mUnityPlayer.injectEvent(event) : super.dispatchKeyEvent(event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the vivo exit dialog, and the event still reaches Unity as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            VivoUnionSDK.exit(this, new VivoExitCallback() {
                @Override
                public void onExitConfirm() {
                    // Only a confirmed exit finishes the activity; cancelling leaves the game
                    // running.
                    UnityPlayerActivity.this.finish();
                }

                @Override
                public void onExitCancel() {

                }
            });
        }
        return mUnityPlayer.injectEvent(event);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    /**
     * The argument is ignored; the switch is reset to 0 and returned, so the delayed check in
     * onCreate sees 0 if this runs before it fires.
     */
    public static int getAdSwitch(String str) {
        adSwitch = 0;
        Log.i("新开关", "======================= 新开关 adswitch: " + adSwitch);
        return adSwitch;
    }

    /**
     * The argument is ignored; 0 is stored and returned.
     */
    public static int getDarkSwitch(String str) {
        darkSwitch = 0;
        Log.i("switch", "=================start get dark switch" + darkSwitch);
        return darkSwitch;
    }

    public static void dark_pay(String mpointresult) {
    }

    /**
     * Both overloads post the same SHOW_INSTL message; the String argument makes no difference.
     */
    public static void TableScreenAd(String type) {
        Log.e(" ad", "========================调插屏自点");
        Message msg = new Message();
        msg.what = SHOW_INSTL;
        mHandler.sendMessage(msg);
    }

    public static void TableScreenAd() {
        Log.e(" ad", "========================调插屏不自点");
        Message msg = new Message();
        msg.what = SHOW_INSTL;
        mHandler.sendMessage(msg);
    }

    /**
     * Posts SHOW_VIDEO so that showVideoAD runs on the handler's thread instead of the caller's.
     */
    public static void JavaShowVideo() {
        Log.e("ad", "========================ShowVideo");
        Message msg = new Message();
        msg.what = SHOW_VIDEO;
        mHandler.sendMessage(msg);
    }

    /**
     * Static so the static entry points can reach it; each onCreate reassigns it, so messages go
     * to the most recently created activity instance.
     */
    static private Handler mHandler;

}
