/*
 * Looks up the five views LocalVideosActivity needs and assigns them to its fields, casting the
 * title, state container, list and create button to their declared types. Each lookup is required,
 * so a layout lacking any of these ids fails binding with an error naming the field. Unbind nulls
 * every field so the views are no longer held.
 */
package torranix.videoeditor.reverse.ui.localvideos;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kennyc.view.MultiStateView;

import torranix.videoeditor.reverse.R;

public class LocalVideosActivity$$ViewBinder<T extends LocalVideosActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_textview, "field 'titleTextView'");
        // castView checks the found view against the field's type, raising an error that quotes
        // the same description on a mismatch.
        target.titleTextView = finder.castView(view, R.id.title_textview, "field 'titleTextView'");
        view = finder.findRequiredView(source, R.id.back_button, "field 'backButton'");
        target.backButton = view;
        view = finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'");
        target.multiStateView = finder.castView(view, R.id.multiStateView, "field 'multiStateView'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.create_new_button, "field 'createNewButton'");
        target.createNewButton = finder.castView(view, R.id.create_new_button, "field 'createNewButton'");
    }

    @Override public void unbind(T target) {
        target.titleTextView = null;
        target.backButton = null;
        target.multiStateView = null;
        target.recyclerView = null;
        target.createNewButton = null;
    }
}
