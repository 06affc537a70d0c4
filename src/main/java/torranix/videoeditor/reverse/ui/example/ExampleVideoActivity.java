/*
 * Screen that lists example reverse videos and opens the chosen one full screen. The presenter,
 * created by MvpBaseActivity, supplies a fixed list through showVideos, and the activity shows it
 * in a single-column RecyclerView. On a tap it starts FullscreenDemoActivity with the video id.
 * The views come from activity_example_list through the @Bind fields.
 */
package torranix.videoeditor.reverse.ui.example;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.kennyc.view.MultiStateView;

import torranix.videoeditor.reverse.R;
import torranix.videoeditor.reverse.ui.base.activity.MvpBaseActivity;
import torranix.videoeditor.reverse.youtube.FullscreenDemoActivity;
import torranix.videoeditor.reverse.youtube.YouTubeAvailabilityChecker;

import java.util.ArrayList;
import java.util.List;

public class ExampleVideoActivity extends MvpBaseActivity<ExampleView, ExampleVideoPresenter> implements ExampleView {

    @Bind(R.id.title_textview)
    TextView titleTextView;
    @Bind(R.id.back_button)
    View backButton;
    @Bind(R.id.multiStateView)
    protected MultiStateView multiStateView;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    private ExampleVideoAdapter adapter;

    /**
     * Delegates to getExampleView so a subclass can hand a different view object to the presenter.
     */
    @Override
    protected ExampleView getView() {
        return getExampleView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // By this point super.onCreate has set the theme, inflated and bound the layout, and
        // attached the presenter.
        super.onCreate(savedInstanceState);
        YouTubeAvailabilityChecker.getInstance().checkAvailability(this);
        // initViews must run before loadVideos, because the presenter calls showVideos
        // synchronously and showVideos uses the adapter.
        initViews();
        getPresenter().loadVideos();
    }

    private void initViews() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick(v);
            }
        });

        adapter = new ExampleVideoAdapter(new ExampleVideoAdapter.OnVideoSelectedListener() {
            @Override
            public void onVideoSelected(ExampleVideo video) {
                openVideo(video);
            }
        });
        // One span with vertical orientation gives a single column of items.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // A null item animator turns off add, remove and change animations when the list is reset.
        recyclerView.setItemAnimator(null);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void onBackClick(View v) {
        finish();
    }

    private void openVideo(ExampleVideo video) {
        Intent intent = new Intent();
        intent.setClass(this, FullscreenDemoActivity.class);
        // Passes the video id under the "player_id" extra.
        intent.putExtra("player_id", video.getVideoId());
        startActivity(intent);
    }

    protected ExampleView getExampleView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_example_list;
    }

    @Override
    public void showVideos(List<ExampleVideo> videos) {
        // Null or empty input leaves the list and the MultiStateView state unchanged.
        if (videos != null && videos.size() > 0) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);

            // Resetting to an empty list and then adding leaves the adapter holding exactly this
            // list, even on repeated calls. For example, a second call with 19 videos still shows
            // 19, not 38.
            adapter.setVideos(new ArrayList<ExampleVideo>());
            adapter.addVideos(videos);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected String getPageName() {
        // Name that BaseActivity reports to AnalyticsTracker in onResume and onPause.
        return "example";
    }
}
