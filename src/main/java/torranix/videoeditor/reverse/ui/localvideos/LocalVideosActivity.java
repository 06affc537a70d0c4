/*
 * Lists the locally saved videos in a two-column staggered grid and lets the user open one in the
 * player, go back, or finish with RESULT_OK through the create button. On creation it wires the
 * views, builds the adapter, then asks its presenter to load the list; the presenter answers
 * through showVideos, which switches the state view between content and empty. The activity serves
 * as its own LocalVideosView.
 */
package torranix.videoeditor.reverse.ui.localvideos;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.kennyc.view.MultiStateView;

import torranix.videoeditor.reverse.R;
import torranix.videoeditor.reverse.model.ReverseVideoEntity;
import torranix.videoeditor.reverse.ui.base.BaseView;
import torranix.videoeditor.reverse.ui.base.activity.MvpBaseActivity;
import torranix.videoeditor.reverse.ui.videoplay.VideoPlayActivity;

import java.util.ArrayList;
import java.util.List;

public class LocalVideosActivity extends MvpBaseActivity<LocalVideosView, LocalVideosPresenter> implements LocalVideosView {
        @Bind(R.id.title_textview)
        TextView titleTextView;
        @Bind(R.id.back_button)
        View backButton;

        @Bind(R.id.multiStateView)
        protected MultiStateView multiStateView;
        @Bind(R.id.recyclerView)
        RecyclerView recyclerView;

        @Bind(R.id.create_new_button)
        Button createNewButton;

        private LocalVideosAdapter adapter;

    @Override
    protected LocalVideosView getView() {
        return getLocalVideosView();
    }

    @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Views must be wired and the adapter created before loading, because showVideos
            // writes into the adapter and the state view.
            initViews();
            getPresenter().loadLocalVideos();
        }

        private void initViews() {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackClicked(v);
                }
            });

            adapter = new LocalVideosAdapter(new LocalVideosAdapter.OnVideoSelectedListener() {
                @Override
                public void onVideoSelected(ReverseVideoEntity video) {
                    openVideoPlayer(video);
                }
            });

            // Two vertical columns; each cell's square size is set by the adapter from the screen
            // width.
            StaggeredGridLayoutManager staggeredGridLayoutManager =
                    new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
            recyclerView.setAdapter(adapter);
            // With no item animator, the full-data refreshes in showVideos redraw cells without
            // change animations.
            recyclerView.setItemAnimator(null);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
            createNewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishWithResult(v);
                }
            });
        }

        private void onBackClicked(View v) {
            finish();
        }
        /**
         * Hands the player the video's file path, thumbnail path and dimensions, plus a marker
         * that playback comes from local storage.
         */
        private void openVideoPlayer(ReverseVideoEntity video) {
            Intent intent = new Intent();
            intent.setClass(LocalVideosActivity.this, VideoPlayActivity.class);
            intent.putExtra("arg_url", video.getVideoPath());
            intent.putExtra("arg_image_url", video.getImagePath());
            intent.putExtra("arg_image_height", video.getHeight());
            intent.putExtra("arg_image_width", video.getWidth());
            intent.putExtra("arg_video_play_from", "play_local");
            startActivity(intent);
        }

        private void finishWithResult(View v) {
            // RESULT_OK tells an activity that started this one for a result that the create
            // button was pressed.
            setResult(RESULT_OK);
            finish();
        }

    protected LocalVideosView getLocalVideosView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_videos_list;
    }

    @Override
    public void showVideos(List<ReverseVideoEntity> videos) {
        if(videos!=null) {
            if(videos.size()>0){
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                final ArrayList<ReverseVideoEntity> list = new ArrayList();
                adapter.replaceItems(list);
                adapter.addItems(videos);
                adapter.notifyDataSetChanged();
            }else{
                multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            }
        }
    }

    @Override
    protected String getPageName() {
        return "reversed";
    }
}
