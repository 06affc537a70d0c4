/*
 * Contract for application-wide startup and teardown; both methods receive the Application
 * instance.
 */
package torranix.videoeditor.reverse.app;

import android.app.Application;

public interface AppLifecycle {

    void init(Application app);

    void shutdown(Application app);
}
