/*
 * An empty presenter that the activity attaches on create and detaches on destroy.
 */
package torranix.videoeditor.reverse.ui.videoeditor.editor;

import torranix.videoeditor.reverse.ui.base.BasePresenter;

public class VideoEditorPresenter extends BasePresenter<VideoEditorView> {
}
