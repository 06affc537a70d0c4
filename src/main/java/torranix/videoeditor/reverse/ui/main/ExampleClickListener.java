/*
 * Wires a click on the example button to MainActivity.onExampleClick, which opens the example
 * videos screen.
 */
package torranix.videoeditor.reverse.ui.main;

import android.view.View;

final class ExampleClickListener implements View.OnClickListener {
  private final MainActivity activity;

  /**
   * The constructor is private, so instances come only from create; the listener keeps a strong
   * reference to the activity for as long as the view holds it.
   */
  private ExampleClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onExampleClick(view);
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new ExampleClickListener(activity);
  }
}
