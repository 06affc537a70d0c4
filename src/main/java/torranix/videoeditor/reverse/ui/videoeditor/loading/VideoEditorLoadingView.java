/*
 * Callbacks through which the presenter reports a finished conversion with its output paths, or a
 * failure.
 */
package torranix.videoeditor.reverse.ui.videoeditor.loading;

import torranix.videoeditor.reverse.ui.base.BaseView;

public interface VideoEditorLoadingView extends BaseView {
    void onConversionSuccess(String outputPath, String imagePath);

    void onConversionFailed();
}
