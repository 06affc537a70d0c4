/*
 * Binds the loading activity's layout views to its package-visible fields and clears them again.
 * bind finds each id in the source and fails when one is missing; the string argument names the
 * field in that error. It then casts the view to the field's type. unbind sets the same fields
 * back to null so the activity holds no views after teardown.
 */
package torranix.videoeditor.reverse.ui.videoeditor.loading;

import android.view.View;

import butterknife.ButterKnife;

import torranix.videoeditor.reverse.R;

public class VideoEditorLoadingActivity$$ViewBinder<T extends VideoEditorLoadingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.player, "field 'videoPlayer'");
        target.videoPlayer = finder.castView(view, R.id.player, "field 'videoPlayer'");
        view = finder.findRequiredView(source, R.id.video_loading_layout, "field 'videoLoadingLayout'");
        target.videoLoadingLayout = finder.castView(view, R.id.video_loading_layout, "field 'videoLoadingLayout'");
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.progress_textview, "field 'progressTextView'");
        target.progressTextView = finder.castView(view, R.id.progress_textview, "field 'progressTextView'");
        view = finder.findRequiredView(source, R.id.headContainer, "field 'headContainer'");
        target.headContainer = finder.castView(view, R.id.headContainer, "field 'headContainer'");
        view = finder.findRequiredView(source, R.id.adContainer, "field 'adContainer'");
        target.adContainer = finder.castView(view, R.id.adContainer, "field 'adContainer'");
        view = finder.findRequiredView(source, R.id.adView, "field 'adView'");
        target.adView = finder.castView(view, R.id.adView, "field 'adView'");
        // adClose is kept as a plain View, so it needs no cast. Its click listener is attached
        // later, in showAd.
        view = finder.findRequiredView(source, R.id.adClose, "field 'adClose'");
        target.adClose = view;
    }

    @Override
    public void unbind(T target) {
        target.videoPlayer = null;
        target.videoLoadingLayout = null;
        target.progressBar = null;
        target.progressTextView = null;
        target.headContainer = null;
        target.adContainer = null;
        target.adView = null;
        target.adClose = null;
    }
}
