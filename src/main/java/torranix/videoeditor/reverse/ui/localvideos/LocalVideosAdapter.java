/*
 * Feeds a RecyclerView with saved video entries, inflating a cell per item and filling it with a
 * thumbnail, a creation date and a tap handler that reports the chosen video to the listener. Each
 * bind resizes the cell to a square half the screen wide and sets its bottom bar to a fixed
 * fraction of that. replaceItems resets the item list and addItems extends it, each refreshing the
 * whole list.
 */
package torranix.videoeditor.reverse.ui.localvideos;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import torranix.videoeditor.reverse.R;
import torranix.videoeditor.reverse.ReverseApp;
import torranix.videoeditor.reverse.model.ReverseVideoEntity;
import torranix.videoeditor.reverse.image.GlideConfig;
import torranix.videoeditor.reverse.util.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LocalVideosAdapter<T extends ReverseVideoEntity> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<ReverseVideoEntity> items = new ArrayList<>();

    OnVideoSelectedListener listener;

    public LocalVideosAdapter(OnVideoSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new LocalVideosHolder(inflater.inflate(R.layout.view_videolist_local_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LocalVideosHolder) {
            final LocalVideosHolder videoHolder = (LocalVideosHolder) holder;
            final ReverseVideoEntity video = items.get(position);
            // Two columns sharing the screen width minus three 4dp gaps
            int itemWidth = (ScreenUtils.getScreenWidth(ReverseApp.getInstance()) - ScreenUtils.dpToPx(ReverseApp.getInstance(), 4.0f) * 3) / 2;

            // The casts assume the cell and bar sit inside FrameLayout parents; another parent
            // type would throw ClassCastException.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoHolder.itemLayout.getLayoutParams();
            // Setting height to the width makes the cell square: on a 1080px screen where 4dp is
            // 12px, the width is (1080 - 36) / 2 = 522px, integer division dropping any remainder.
            params.height = itemWidth;
            videoHolder.itemLayout.setLayoutParams(params);

            FrameLayout.LayoutParams barParams = (FrameLayout.LayoutParams) videoHolder.bottomBar.getLayoutParams();
            // With itemWidth 522, the bar is 522 / 3.65 = 143.01, truncated to 143px.
            barParams.height = (int) (itemWidth / 3.65f);
            videoHolder.bottomBar.setLayoutParams(barParams);

            // Uses the default locale, giving an abbreviated month name, two-digit day and
            // four-digit year.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd yyyy");

            Date date = new Date();
            // getCreateTime is read as milliseconds since the epoch, the unit Date.setTime
            // expects.
            date.setTime(video.getCreateTime());

            String text = simpleDateFormat.format(date);
            videoHolder.timeTextView.setText(text);

            // Only the thumbnail responds to taps; the final video captured here is the one
            // reported.
            videoHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClicked(video, v);
                }
            });

            // Loading with the application context keeps the request independent of the activity;
            // centerCrop fills the square cell without distortion.
            Glide.with(ReverseApp.getInstance()).load(video.getImagePath())
                    .diskCacheStrategy(GlideConfig.diskCacheStrategy).centerCrop().into((videoHolder.imageView));

        }
    }
    final void onItemClicked(ReverseVideoEntity video, View v) {
        if (listener != null) {
            listener.onVideoSelected(video);
        }
    }

    public synchronized void replaceItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public synchronized void addItems(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    interface OnVideoSelectedListener {
        void onVideoSelected(ReverseVideoEntity video);
    }

    public static class LocalVideosHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image)
        ImageView imageView;
        @Bind(R.id.item_layout)
        View itemLayout;
        @Bind(R.id.bottom_bar)
        View bottomBar;
        @Bind(R.id.time_textview)
        TextView timeTextView;

        public LocalVideosHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
