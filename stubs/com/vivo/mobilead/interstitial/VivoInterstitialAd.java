// Stand-in for the vivo ad SDK's interstitial: load() readies a blank ad, or fails where the application
// did not init the SDK, and showAd() shows it (one log line) and closes it, on the main looper.
package com.vivo.mobilead.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

public class VivoInterstitialAd {
    private final Activity activity;
    private final InterstitialAdParams params;
    private final IAdListener listener;

    public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void load() {
        VivoAdManager.getInstance().serve(activity, params.positionId, listener::onAdReady,
                error -> listener.onAdFailed(new VivoAdError(error)));
    }

    public void showAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("VivoInterstitialAd", "showing interstitial " + params.positionId);
            listener.onAdShow();
            listener.onAdClosed();
        });
    }
}
