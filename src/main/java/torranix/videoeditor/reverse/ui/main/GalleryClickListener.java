/*
 * Wires a click on the gallery button to MainActivity.onGalleryClick, which opens the system video
 * picker.
 */
package torranix.videoeditor.reverse.ui.main;

import android.view.View;

final class GalleryClickListener implements View.OnClickListener {
  private final MainActivity activity;

  /**
   * The constructor is private, so instances come only from create; the activity reference lives
   * as long as the button keeps this listener.
   */
  private GalleryClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onGalleryClick(view);
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new GalleryClickListener(activity);
  }
}
