/*
 * Wires a click on the settings button to MainActivity.onSettingsClick, which opens the settings
 * screen.
 */
package torranix.videoeditor.reverse.ui.main;

import android.view.View;

final class SettingsClickListener implements View.OnClickListener {
  private final MainActivity activity;

  /**
   * The constructor is private, so instances come only from create; the activity reference lives
   * as long as the button keeps this listener.
   */
  private SettingsClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onSettingsClick(view);
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new SettingsClickListener(activity);
  }
}
