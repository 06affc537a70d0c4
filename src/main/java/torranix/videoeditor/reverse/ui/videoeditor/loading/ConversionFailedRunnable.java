/*
 * Runnable that the loading activity posts to its main-thread handler after a failed conversion.
 * Running it shows the failure toast and closes the screen.
 */
package torranix.videoeditor.reverse.ui.videoeditor.loading;

final class ConversionFailedRunnable implements Runnable {

  private final VideoEditorLoadingActivity activity;

  private ConversionFailedRunnable(VideoEditorLoadingActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(VideoEditorLoadingActivity activity) {
    return new ConversionFailedRunnable(activity);
  }

  @Override
  public void run() {
    activity.showFailureToast();
  }
}
