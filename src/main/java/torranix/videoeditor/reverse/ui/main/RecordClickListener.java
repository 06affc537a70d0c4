/*
 * Wires a click on the record button to MainActivity.onRecordClick, which starts camera video
 * capture.
 */
package torranix.videoeditor.reverse.ui.main;

import android.view.View;

final class RecordClickListener implements View.OnClickListener {
  private final MainActivity activity;

  /**
   * The constructor is private, so instances come only from create; the activity reference lives
   * as long as the button keeps this listener.
   */
  private RecordClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onRecordClick(view);
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new RecordClickListener(activity);
  }
}
