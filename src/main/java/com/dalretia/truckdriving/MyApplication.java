/*
 * Initialises the Umeng analytics SDK and the vivo union and ad SDKs once per process, in
 * Application.onCreate before any activity runs, so later screens can report sessions and load
 * ads.
 */
package com.dalretia.truckdriving;

import android.app.Application;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.unionsdk.open.VivoUnionSDK;

    public class MyApplication extends Application {
        @Override
        public void onCreate() {
            super.onCreate();
            UMConfigure.init(this, "YOUR_UMENG_APPKEY","vivo", UMConfigure.DEVICE_TYPE_PHONE,"");
            // AUTO mode lets the analytics SDK record page views by itself.
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

            // init Vivo Union SDK
            VivoUnionSDK.initSdk(this, "YOUR_VIVO_APP_ID", false);
            // init Vivo Ad SDK
            VivoAdManager.getInstance().init(this,"YOUR_VIVO_MEDIA_ID");
        }
    }
