/*
 * ButterKnife binder for VideoEditorActivity. bind looks up each of the five views by id in
 * source, failing with the quoted field description when one is missing, and stores it in the
 * matching field. castView converts each view to its field's type, while okButton is kept as a
 * plain View. unbind sets the same five fields back to null, so the activity holds no views after
 * unbinding.
 */
package torranix.videoeditor.reverse.ui.videoeditor.editor;

import android.view.View;

import butterknife.ButterKnife;

import torranix.videoeditor.reverse.R;

public class VideoEditorActivity$$ViewBinder<T extends torranix.videoeditor.reverse.ui.videoeditor.editor.VideoEditorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.seekbarStart, "field 'seekBarStart'");
    target.seekBarStart = finder.castView(view, R.id.seekbarStart, "field 'seekBarStart'");
    view = finder.findRequiredView(source, R.id.seekbarEnd, "field 'seekBarEnd'");
    target.seekBarEnd = finder.castView(view, R.id.seekbarEnd, "field 'seekBarEnd'");
    view = finder.findRequiredView(source, R.id.player, "field 'videoPlayer'");
    target.videoPlayer = finder.castView(view, R.id.player, "field 'videoPlayer'");
    view = finder.findRequiredView(source, R.id.ok_button, "field 'okButton'");
    target.okButton = view;
    view = finder.findRequiredView(source, R.id.time_textview, "field 'timeTextView'");
    target.timeTextView = finder.castView(view, R.id.time_textview, "field 'timeTextView'");
  }

  @Override public void unbind(T target) {
    target.seekBarStart = null;
    target.seekBarEnd = null;
    target.videoPlayer = null;
    target.okButton = null;
    target.timeTextView = null;
  }
}
