package torranix.videoeditor.reverse.ui.videoplay;

import torranix.videoeditor.reverse.ui.base.BaseView;

/**
 * Empty view contract. The activity returns itself from createView.
 */
public interface VideoPlayView
        extends BaseView {
}
