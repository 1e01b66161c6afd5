// Stand-in for the vivo ad SDK's manager: no ad network, it keeps the media id of each application that
// called init, and serves the ads of this folder in those applications alone.
package com.vivo.mobilead.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Consumer;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();
    private final Map<Context, String> mediaIds = new WeakHashMap<>();

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context application, String mediaId) {
        mediaIds.put(application, mediaId);
    }

    /** On the main looper, runs onAd where the activity's application called init, else hands onError why not. */
    public void serve(Activity activity, String positionId, Runnable onAd, Consumer<String> onError) {
        boolean ready = mediaIds.containsKey(activity.getApplication());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ready) {
                onAd.run();
            } else {
                onError.accept("no ad for position " + positionId + ": VivoAdManager.init was not called in this application");
            }
        });
    }
}
