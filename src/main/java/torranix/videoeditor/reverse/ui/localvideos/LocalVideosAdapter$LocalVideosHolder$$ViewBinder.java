/*
 * Binds one grid cell's thumbnail, sizing container, bottom bar and date label into a
 * LocalVideosHolder, casting the image and text views to their field types. Any missing id fails
 * the bind with an error naming the field, and unbind clears all four references.
 */
package torranix.videoeditor.reverse.ui.localvideos;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import torranix.videoeditor.reverse.R;

public class LocalVideosAdapter$LocalVideosHolder$$ViewBinder<T extends LocalVideosAdapter.LocalVideosHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
        view = finder.findRequiredView(source, R.id.item_layout, "field 'itemLayout'");
        // itemLayout and bottomBar stay plain Views because the adapter only resizes them through
        // their layout params.
        target.itemLayout = view;
        view = finder.findRequiredView(source, R.id.bottom_bar, "field 'bottomBar'");
        target.bottomBar = view;
        view = finder.findRequiredView(source, R.id.time_textview, "field 'timeTextView'");
        target.timeTextView = finder.castView(view, R.id.time_textview, "field 'timeTextView'");
    }

    @Override public void unbind(T target) {
        target.imageView = null;
        target.itemLayout = null;
        target.bottomBar = null;
        target.timeTextView = null;
    }
}
