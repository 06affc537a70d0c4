/*
 * Wires a click on the videos button to MainActivity.onVideosClick, which opens the local videos
 * list for a result.
 */
package torranix.videoeditor.reverse.ui.main;

import android.view.View;

final class VideosClickListener implements View.OnClickListener {
  private final MainActivity activity;

  /**
   * The constructor is private, so instances come only from create; the activity reference lives
   * as long as the button keeps this listener.
   */
  private VideosClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onVideosClick(view);
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new VideosClickListener(activity);
  }
}
