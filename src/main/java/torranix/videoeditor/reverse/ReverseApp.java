/*
 * Application subclass that stores itself as a static instance in onCreate and hands startup and
 * teardown to AppLifecycleManager.
 */
package torranix.videoeditor.reverse;

import android.support.multidex.MultiDexApplication;

import torranix.videoeditor.reverse.app.AppLifecycleManager;

public class ReverseApp extends MultiDexApplication {

    private static ReverseApp instance;

    public static ReverseApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before init runs, so code reached from init can call getInstance. Before
        // onCreate, getInstance returns null, and Paths and DatabaseHolder depend on it being set.
        instance = this;

        AppLifecycleManager.getInstance().init(this);
    }

    //It's never called in real environment.
    @Override
    public void onTerminate() {
        super.onTerminate();

        AppLifecycleManager.getInstance().shutdown(this);
    }
}
