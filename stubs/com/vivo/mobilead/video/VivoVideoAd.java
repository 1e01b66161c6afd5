// Stand-in for the vivo ad SDK's rewarded video: loadAd() hands over a blank video, or fails where the
// application did not init the SDK.
package com.vivo.mobilead.video;

import android.app.Activity;

import com.vivo.ad.video.VideoAdListener;
import com.vivo.ad.video.VideoAdResponse;
import com.vivo.mobilead.manager.VivoAdManager;

public class VivoVideoAd {
    private final Activity activity;
    private final VideoAdParams params;
    private final VideoAdListener listener;

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        VivoAdManager.getInstance().serve(activity, params.positionId,
                () -> listener.onAdLoad(new VideoAdResponse(listener)), listener::onAdFailed);
    }
}
