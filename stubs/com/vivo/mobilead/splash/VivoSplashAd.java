// Stand-in for the vivo ad SDK's splash ad: it serves a blank ad that is shown and dismissed at once, or
// reports no ad where the application did not init the SDK.
package com.vivo.mobilead.splash;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.manager.VivoAdManager;

public class VivoSplashAd {
    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        VivoAdManager.getInstance().serve(activity, params.positionId, () -> {
            listener.onADPresent();
            listener.onADDismissed();
        }, error -> listener.onNoAD(new AdError(error)));
    }
}
