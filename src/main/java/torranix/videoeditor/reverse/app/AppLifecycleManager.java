/*
 * Starts the app's services, SDKs and background store at launch, and stops part of them at
 * teardown. init runs in a fixed order: the asset copy, RecordService, Facebook, analytics, two
 * Fabric kits, Stetho, the video list store, and then the media listener service. Its final step
 * reads RecordService preferences, so RecordService must be initialized before that step. shutdown
 * only releases RecordService and stops VideoListStore.
 */
package torranix.videoeditor.reverse.app;

import android.app.Application;
import android.content.Intent;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.core.CrashlyticsCore;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.stetho.Stetho;

import torranix.videoeditor.reverse.service.AnalyticsTracker;
import torranix.videoeditor.reverse.service.AssetInstaller;
import torranix.videoeditor.reverse.service.RecordService;
import torranix.videoeditor.reverse.service.VideoListStore;
import torranix.videoeditor.reverse.service.push.MediaListenerService;

import io.fabric.sdk.android.Fabric;

public class AppLifecycleManager implements AppLifecycle {

    private static AppLifecycle instance;

    public static AppLifecycle getInstance() {
        // Created on the first call and reused afterwards. ReverseApp calls it from both onCreate
        // and onTerminate.
        if (instance == null) {
            instance = new AppLifecycleManager();
        }

        return instance;
    }

    @Override
    public void init(Application app) {
        AssetInstaller.copyInitialAssets();

        RecordService.getInstance().init(app);
        FacebookSdk.sdkInitialize(app);
        AppEventsLogger.activateApp(app);
        AnalyticsTracker.getInstance().init(app);

        // disabled(false) keeps Crashlytics crash reporting on. Answers is registered with a
        // second Fabric.with call.
        Fabric.with(app, new Crashlytics.Builder()
                        .core(new CrashlyticsCore.Builder().disabled(false).build())
                        .build()
        );
        Fabric.with(app, new Answers());

        Stetho.initializeWithDefaults(app);

        VideoListStore.getInstance().start();

        app.startService(new Intent(app, MediaListenerService.class));

        // On the first entry into the app, the current time in milliseconds is stored as the last
        // entry time. Later launches leave that value unchanged here.
        if(RecordService.getInstance().getPreferences().isFirstEnterApp()) {
            RecordService.getInstance().getPreferences().setLastEnterAppTime(System.currentTimeMillis());
        }
    }

    @Override
    public void shutdown(Application app) {

        RecordService.getInstance().release();

        VideoListStore.getInstance().stop();
    }
}
