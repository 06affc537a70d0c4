/*
 * Common base for the app's activities. It applies a theme, inflates and binds the layout a
 * subclass names, and reports screen show and pause events to AnalyticsTracker for subclasses that
 * supply a page name.
 */
package torranix.videoeditor.reverse.ui.base.activity;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import torranix.videoeditor.reverse.service.AnalyticsTracker;
import torranix.videoeditor.reverse.ui.settings.SettingsUtils;

public abstract class BaseActivity extends RxAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies to the window and to every view
        // inflated afterwards.
        if (getThemeId() != null) {
            setTheme(SettingsUtils.getThemeStyle(getThemeId()));
        } else {
            setTheme(SettingsUtils.getDefaultThemeStyle());
        }
        super.onCreate(savedInstanceState);

        int layoutId = getLayoutId();
        // A subclass returning 0 or a negative id gets no content view and no ButterKnife binding,
        // so it must set up its views itself.
        if (layoutId > 0) {
            setContentView(layoutId);
            ButterKnife.bind(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String pageName = getPageName();
        if (!TextUtils.isEmpty(pageName)) {
            AnalyticsTracker.getInstance().trackScreen(pageName);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        String pageName = getPageName();
        if (!TextUtils.isEmpty(pageName)) {
            AnalyticsTracker.getInstance().trackScreenPause(pageName);
        }
    }

    /**
     * Null or empty turns off tracking in onResume and onPause.
     */
    protected String getPageName() {
        return null;
    }

    /**
     * Null selects the default theme style; any other value is mapped through
     * SettingsUtils.getThemeStyle.
     */
    protected Integer getThemeId() {
        return null;
    }

    protected abstract int getLayoutId();

}
