/*
 * Runnable posted on the ad container once a native ad has loaded. Running it animates the ad
 * panel in over the header.
 */
package torranix.videoeditor.reverse.ui.videoeditor.loading;

final class ShowAdRunnable implements Runnable {

  private final VideoEditorLoadingActivity activity;

  private ShowAdRunnable(VideoEditorLoadingActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(VideoEditorLoadingActivity activity) {
    return new ShowAdRunnable(activity);
  }

  @Override
  public void run() {
    activity.showAd();
  }
}
