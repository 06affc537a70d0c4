/*
 * Binds MainActivity's annotated view fields and clears them again. bind looks up each view by id
 * in the source, asks the finder to cast it where the field is an ImageView or
 * RevealBackgroundView, and assigns it straight to the package-private field. unbind sets the same
 * nine fields back to null. The ids and field names have to match the @Bind annotations and the
 * layout.
 */
package torranix.videoeditor.reverse.ui.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import torranix.videoeditor.reverse.R;
import torranix.videoeditor.reverse.ui.views.RevealBackgroundView;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails for a view that is missing from the layout, so a removed id shows up
    // at bind time instead of later as a null field.
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = view;
    view = finder.findRequiredView(source, R.id.record_button, "field 'recordButton'");
    target.recordButton = view;
    view = finder.findRequiredView(source, R.id.gallery_button, "field 'galleryButton'");
    target.galleryButton = view;
    view = finder.findRequiredView(source, R.id.videos_button, "field 'videosButton'");
    target.videosButton = view;
    view = finder.findRequiredView(source, R.id.example_button, "field 'exampleButton'");
    target.exampleButton = view;
    view = finder.findRequiredView(source, R.id.rate_button, "field 'rateButton'");
    target.rateButton = view;
    view = finder.findRequiredView(source, R.id.settings_button, "field 'settingsButton'");
    // castView checks the found view against the field type and fails with the field name in its
    // message when the type does not match.
    target.settingsButton = finder.<ImageView>castView(view, R.id.settings_button, "field 'settingsButton'");
    view = finder.findRequiredView(source, R.id.revealBackground, "field 'revealBackgroundView'");
    target.revealBackgroundView = finder.<RevealBackgroundView>castView(view, R.id.revealBackground, "field 'revealBackgroundView'");
    view = finder.findRequiredView(source, R.id.ghost_image, "field 'ghostImageView'");
    target.ghostImageView = finder.<ImageView>castView(view, R.id.ghost_image, "field 'ghostImageView'");
  }

  /**
   * Every field set in bind is cleared here, so the activity stops holding views once it is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.logo = null;
    target.recordButton = null;
    target.galleryButton = null;
    target.videosButton = null;
    target.exampleButton = null;
    target.rateButton = null;
    target.settingsButton = null;
    target.revealBackgroundView = null;
    target.ghostImageView = null;
  }
}
