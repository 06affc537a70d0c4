/*
 * Receives the list of saved videos from the presenter, or null when loading failed.
 */
package torranix.videoeditor.reverse.ui.localvideos;

import torranix.videoeditor.reverse.model.ReverseVideoEntity;
import torranix.videoeditor.reverse.ui.base.BaseView;

import java.util.List;

public interface LocalVideosView extends BaseView {
    void showVideos(List<ReverseVideoEntity> videos);
}
