/*
 * Binds ExampleVideoActivity's four @Bind fields. bind looks up each id in the source and casts
 * where the field type is narrower than View; unbind sets the fields back to null. ButterKnife
 * uses it when BaseActivity.onCreate calls ButterKnife.bind(this).
 */
package torranix.videoeditor.reverse.ui.example;

import android.view.View;

import butterknife.ButterKnife;

import torranix.videoeditor.reverse.R;

public class ExampleVideoActivity$$ViewBinder<T extends torranix.videoeditor.reverse.ui.example.ExampleVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout and names the field in the
    // message, so a layout lacking any of these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.title_textview, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_textview, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton'");
    // backButton is a plain View field, so no cast is needed.
    target.backButton = view;
    view = finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multiStateView, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.titleTextView = null;
    target.backButton = null;
    target.multiStateView = null;
    target.recyclerView = null;
  }
}
