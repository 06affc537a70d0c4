/*
 * Binds the seven view fields of a VideoPlayActivity to views looked up by id in the given source,
 * and clears them again. bind fills each field in turn through the finder, and unbind nulls the
 * same fields so that the activity no longer holds the views after teardown.
 */
package torranix.videoeditor.reverse.ui.videoplay;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.easyvideoplayer.EasyVideoPlayer;

import torranix.videoeditor.reverse.R;

public class VideoPlayActivity$$ViewBinder<T extends VideoPlayActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup here is required, so a layout lacking any of these ids fails inside
     * findRequiredView, and the quoted field description names the field in that error.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.player, "field 'videoPlayer'");
        target.videoPlayer = finder.castView(view, R.id.player, "field 'videoPlayer'");
        view = finder.findRequiredView(source, R.id.seekbar, "field 'seekBar'");
        target.seekBar = finder.castView(view, R.id.seekbar, "field 'seekBar'");
        view = finder.findRequiredView(source, R.id.current_time_textview, "field 'currentTimeTextView'");
        target.currentTimeTextView = finder.castView(view, R.id.current_time_textview, "field 'currentTimeTextView'");
        view = finder.findRequiredView(source, R.id.total_time_textview, "field 'totalTimeTextView'");
        target.totalTimeTextView = finder.castView(view, R.id.total_time_textview, "field 'totalTimeTextView'");
        view = finder.findRequiredView(source, R.id.delete_button, "field 'deleteButton'");
        // deleteButton and shareButton are plain View fields, so the found view is assigned
        // without a castView step.
        target.deleteButton = view;
        view = finder.findRequiredView(source, R.id.playstop_button, "field 'playStopButton'");
        target.playStopButton = finder.castView(view, R.id.playstop_button, "field 'playStopButton'");
        view = finder.findRequiredView(source, R.id.share_button, "field 'shareButton'");
        target.shareButton = view;
    }

    @Override public void unbind(final T target) {
        target.videoPlayer = null;
        target.seekBar = null;
        target.currentTimeTextView = null;
        target.totalTimeTextView = null;
        target.deleteButton = null;
        target.playStopButton = null;
        target.shareButton = null;
    }
}
