/*
 * RecyclerView adapter for the example list. It keeps its own list of ExampleVideo and inflates
 * view_videolist_example for each row. It sizes each row from the screen width, fills in the title
 * and thumbnail, and reports taps to the listener given at construction. The list changes only
 * through the synchronized setVideos and addVideos, which copy items in and refresh the whole
 * list.
 */
package torranix.videoeditor.reverse.ui.example;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import torranix.videoeditor.reverse.R;
import torranix.videoeditor.reverse.ReverseApp;
import torranix.videoeditor.reverse.image.GlideConfig;
import torranix.videoeditor.reverse.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * T only restricts what setVideos and addVideos accept; items are stored as ExampleVideo.
 */
public class ExampleVideoAdapter<T extends ExampleVideo> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callback through which the owning activity learns which video was tapped.
     */
    interface OnVideoSelectedListener {
        public void onVideoSelected(ExampleVideo video);
    }

    List<ExampleVideo> videos = new ArrayList<>();

    OnVideoSelectedListener listener;

    public ExampleVideoAdapter(OnVideoSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExampleVideosHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_videolist_example, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder creates only ExampleVideosHolder, so every row passes this check.
        if (holder instanceof ExampleVideosHolder) {
            ExampleVideosHolder videoHolder = (ExampleVideosHolder) holder;
            final ExampleVideo video = videos.get(position);

            // resize
            int imageHeight = ScreenUtils.getScreenWidth(ReverseApp.getInstance()) -
                    ScreenUtils.dpToPx(ReverseApp.getInstance(), 15.0F) * 2;
            // The cast requires item_layout's parent in the row layout to be a LinearLayout; any
            // other parent type throws ClassCastException here.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) videoHolder.itemLayout.getLayoutParams();
            params.height = imageHeight;
            videoHolder.itemLayout.setLayoutParams(params);

            // A null or empty title leaves the text view as it is.
            if (!TextUtils.isEmpty(video.getTitle())) {
                videoHolder.nameTextView.setText(video.getTitle());
            }
            // INVISIBLE hides the time text but keeps its space in the row.
            videoHolder.timeTextView.setVisibility(View.INVISIBLE);
            // The listener captures the final video for this position; rebinding the holder
            // installs a new listener.
            videoHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(video, v);
                }
            });

            // Glide loads from the application context using the disk cache strategy from
            // GlideConfig and center-crops the image into the row's image view.
            Glide.with(ReverseApp.getInstance())
                    .load(video.getImageUrl())
                    .diskCacheStrategy(GlideConfig.diskCacheStrategy)
                    .centerCrop()
                    .into(videoHolder.imageView);
        }
    }

    /**
     * With a null listener, taps do nothing.
     */
    final void onItemClick(ExampleVideo video, View view) {
        if (listener != null) {
            listener.onVideoSelected(video);
        }
    }

    /**
     * Clears, then copies the caller's items in, so later changes to the caller's list do not
     * reach the adapter. A null argument throws from addAll.
     */
    public synchronized void setVideos(List<T> videos) {
        this.videos.clear();
        this.videos.addAll(videos);
        notifyDataSetChanged();
    }

    public synchronized void addVideos(List<T> videos) {
        this.videos.addAll(videos);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }

    /**
     * Row holder whose view fields ButterKnife fills in the constructor.
     */
    public static class ExampleVideosHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_layout)
        View itemLayout;
        @Bind(R.id.image)
        ImageView imageView;
        @Bind(R.id.name_textview)
        TextView nameTextView;
        @Bind(R.id.time_textview)
        TextView timeTextView;

        public ExampleVideosHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
