/*
 * Fills ExampleVideosHolder's four view fields from an item view. bind looks up each id and casts
 * where the field type is narrower than View; unbind clears the fields. ExampleVideosHolder's
 * constructor triggers it through ButterKnife.bind(this, itemView).
 */
package torranix.videoeditor.reverse.ui.example;

import android.view.View;

import butterknife.ButterKnife;

import torranix.videoeditor.reverse.R;

public class ExampleVideoAdapter$ExampleVideosHolder$$ViewBinder<T extends torranix.videoeditor.reverse.ui.example.ExampleVideoAdapter.ExampleVideosHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws, naming the field, if the item layout lacks that id.
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.item_layout, "field 'itemLayout'");
    // itemLayout stays a plain View; the adapter later reads its layout params as
    // LinearLayout.LayoutParams.
    target.itemLayout = view;
    view = finder.findRequiredView(source, R.id.name_textview, "field 'nameTextView'");
    target.nameTextView = finder.castView(view, R.id.name_textview, "field 'nameTextView'");
    view = finder.findRequiredView(source, R.id.time_textview, "field 'timeTextView'");
    target.timeTextView = finder.castView(view, R.id.time_textview, "field 'timeTextView'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.itemLayout = null;
    target.nameTextView = null;
    target.timeTextView = null;
  }
}
