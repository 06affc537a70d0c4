package torranix.videoeditor.reverse.ui.videoplay;

import torranix.videoeditor.reverse.ui.base.BaseView;

/**
 * Empty view contract. The activity returns itself from getView.
 */
public interface VideoPlayView
        extends BaseView {
}
