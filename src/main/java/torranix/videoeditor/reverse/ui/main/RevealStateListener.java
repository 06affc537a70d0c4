/*
 * Passes every reveal-animation state change to MainActivity.restartIfNeeded, which restarts the
 * activity only when the state is STATE_FINISHED.
 */
package torranix.videoeditor.reverse.ui.main;

import torranix.videoeditor.reverse.ui.views.RevealBackgroundView;

final class RevealStateListener implements RevealBackgroundView.OnStateChangeListener {
  private final MainActivity activity;

  /**
   * The constructor is private, so instances come only from create; the reveal view keeps the
   * activity reachable through this listener.
   */
  private RevealStateListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onStateChange(int state) {
    activity.restartIfNeeded(state);
  }

  public static RevealBackgroundView.OnStateChangeListener create(MainActivity activity) {
    return new RevealStateListener(activity);
  }
}
