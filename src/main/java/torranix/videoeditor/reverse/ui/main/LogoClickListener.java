/*
 * Wires a click on the logo to MainActivity.onLogoClick, which starts camera video capture.
 */
package torranix.videoeditor.reverse.ui.main;

import android.view.View;

final class LogoClickListener implements View.OnClickListener {
  private final MainActivity activity;

  /**
   * The constructor is private, so instances come only from create; the activity reference lives
   * as long as the logo keeps this listener.
   */
  private LogoClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onLogoClick(view);
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new LogoClickListener(activity);
  }
}
