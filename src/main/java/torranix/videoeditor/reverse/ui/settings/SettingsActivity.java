/*
 * Shows the theme preference in a fragment inside this screen's layout. The fragment's change
 * listener passes a newly chosen theme id to onThemeChosen, which records it for analytics and
 * starts the main screen in a fresh task.
 */
package torranix.videoeditor.reverse.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.text.TextUtils;
import android.view.View;

import torranix.videoeditor.reverse.R;
import torranix.videoeditor.reverse.service.AnalyticsTracker;
import torranix.videoeditor.reverse.service.AppPreferences;
import torranix.videoeditor.reverse.ui.base.activity.BaseActivity;
import torranix.videoeditor.reverse.ui.main.MainActivity;

/**
 * Theme choice. Opening it clears the "new" badge; choosing another theme restarts the main screen
 * in it.
 */
public class SettingsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation of this screen, so the badge stays cleared after the first visit.
        AppPreferences.getInstance().disableNewSettingsTheme();
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // With a saved state the fragment manager already restores SettingsFragment, so it is
        // added only on the first creation.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.settings_container, new SettingsFragment())
                    .commit();
        }
    }

    void onThemeChosen(int themeId) {
        AnalyticsTracker.getInstance().trackTheme(themeId);
        Intent intent = new Intent(this, MainActivity.class);
        // The chosen id travels to the main screen under the "theme_value" extra.
        intent.putExtra("theme_value", themeId);
        // NEW_TASK together with CLEAR_TASK drops every activity in the task, this one included,
        // so the main screen is built again and no screen is left in the old theme.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public static class SettingsFragment extends PreferenceFragment
            implements Preference.OnPreferenceChangeListener {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preferences);
            // The key must match the preference declared in R.xml.preferences; otherwise
            // findPreference returns null and this line throws.
            findPreference("prefTheme").setOnPreferenceChangeListener(this);
        }

        /**
         * The new value is saved after this returns true; choosing the current theme again does
         * nothing.
         */
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // List preference values are strings, for example "2", which parses to theme id 2,
            // halloween.
            if (!TextUtils.equals(((ListPreference) preference).getValue(), (String) newValue)) {
                ((SettingsActivity) getActivity()).onThemeChosen(Integer.parseInt((String) newValue));
            }
            return true;
        }
    }
}
