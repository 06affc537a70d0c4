/*
 * A view contract adding nothing to BaseView, implemented by the editor activity.
 */
package torranix.videoeditor.reverse.ui.videoeditor.editor;

import torranix.videoeditor.reverse.ui.base.BaseView;

public interface VideoEditorView extends BaseView {
}
