/*
 * Click listener for the ad close view. It forwards each click to the loading activity's hideAd,
 * which swaps the ad panel back out for the header.
 */
package torranix.videoeditor.reverse.ui.videoeditor.loading;

import android.view.View;

final class AdCloseListener implements View.OnClickListener {

  private final VideoEditorLoadingActivity activity;

  private AdCloseListener(VideoEditorLoadingActivity activity) {
    this.activity = activity;
  }

  /**
   * The static factory keeps the constructor private. showAd is the only caller shown, and it
   * attaches a fresh listener each time.
   */
  public static View.OnClickListener create(VideoEditorLoadingActivity activity) {
    return new AdCloseListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.hideAd(view);
  }
}
