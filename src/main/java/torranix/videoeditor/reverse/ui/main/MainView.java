/*
 * Empty view contract for the main screen, which MainActivity implements and passes to its
 * presenter.
 */
package torranix.videoeditor.reverse.ui.main;

import torranix.videoeditor.reverse.ui.base.BaseView;

public interface MainView extends BaseView {

}
