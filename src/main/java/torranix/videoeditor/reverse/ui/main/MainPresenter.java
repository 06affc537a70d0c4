/*
 * Holds the main screen's presenter logic, which stores the time of entering the main screen in
 * the shared preferences.
 */
package torranix.videoeditor.reverse.ui.main;

import torranix.videoeditor.reverse.service.RecordService;
import torranix.videoeditor.reverse.ui.base.BasePresenter;

public class MainPresenter extends BasePresenter<MainView> {
    /**
     * Called from MainActivity.onCreate, so it runs once per activity creation and not on resume.
     * The stored value is wall-clock epoch milliseconds.
     */
    public void recordLaunch() {
        RecordService.getInstance().getPreferences().setLastEnterMainTime(System.currentTimeMillis());
    }
}
