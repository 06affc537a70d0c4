/*
 * Fills FeedbackDialog's two button fields from the dialog's views and clears them on unbind;
 * findRequiredView fails with the quoted field description when an id is missing from the layout.
 */
package torranix.videoeditor.reverse.ui.feedback;

import android.view.View;

import butterknife.ButterKnife;

import torranix.videoeditor.reverse.R;

public class FeedbackDialog$$ViewBinder<T extends FeedbackDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.feedback_button, "field 'feedbackButton'");
        target.feedbackButton = view;
        view = finder.findRequiredView(source, R.id.cancel_button, "field 'cancelButton'");
        target.cancelButton = view;
    }

    @Override public void unbind(T target) {
        target.feedbackButton = null;
        target.cancelButton = null;
    }
}
