/*
 * View contract for the example screen; the presenter pushes its video list through showVideos.
 */
package torranix.videoeditor.reverse.ui.example;

import torranix.videoeditor.reverse.ui.base.BaseView;

import java.util.List;

public interface ExampleView extends BaseView {
    public void showVideos(List<ExampleVideo> videos);
}
