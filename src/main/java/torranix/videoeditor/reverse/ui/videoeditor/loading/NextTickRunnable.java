/*
 * Runnable that the loading activity posts to its main-thread handler after a successful
 * conversion. Running it calls finishProgress, which lets the progress timer end.
 */
package torranix.videoeditor.reverse.ui.videoeditor.loading;

final class NextTickRunnable implements Runnable {

  private final VideoEditorLoadingActivity activity;

  private NextTickRunnable(VideoEditorLoadingActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(VideoEditorLoadingActivity activity) {
    return new NextTickRunnable(activity);
  }

  @Override
  public void run() {
    activity.finishProgress();
  }
}
