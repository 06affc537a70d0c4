/*
 * Sends rate button clicks to the static MainActivity.onRateClick through one shared, stateless
 * listener.
 */
package torranix.videoeditor.reverse.ui.main;

import android.view.View;

final class RateClickListener implements View.OnClickListener {
  /**
   * A single instance is enough, because onClick keeps no state and holds no activity reference.
   */
  private static final RateClickListener INSTANCE = new RateClickListener();

  private RateClickListener() {
  }

  @Override public void onClick(View view) {
    MainActivity.onRateClick(view);
  }

  public static View.OnClickListener getInstance() {
    return INSTANCE;
  }
}
