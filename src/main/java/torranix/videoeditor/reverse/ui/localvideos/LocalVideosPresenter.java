/*
 * Loads the saved video list for a LocalVideosView from RecordService's list store, doing the work
 * on the io scheduler and delivering results on the Android main thread. Every emission is passed
 * to showVideos, and any error becomes showVideos(null). Subscriptions are collected so onDestroy
 * can cancel them all.
 */
package torranix.videoeditor.reverse.ui.localvideos;

import torranix.videoeditor.reverse.model.ReverseVideoEntity;
import torranix.videoeditor.reverse.service.RecordService;
import torranix.videoeditor.reverse.ui.base.BasePresenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LocalVideosPresenter extends BasePresenter<LocalVideosView> {
    RecordService videoService;

    CompositeSubscription subscriptions = new CompositeSubscription();

    public LocalVideosPresenter() {
        videoService = RecordService.getInstance();
    }

    public synchronized void loadLocalVideos() {
        // Each call adds a new subscription, so calling twice delivers each emission to the view
        // twice until destroy.
        addSubscription(videoService.getVideoListStore()
                .getListObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ReverseVideoEntity>>() {
                    @Override
                    public void call(List<ReverseVideoEntity> videos) {
                        onVideosLoaded(videos);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onLoadError(throwable);
                    }
                }));
    }

    private void onVideosLoaded(List<ReverseVideoEntity> videos) {
        getView().showVideos(videos);
    }


    private void onLoadError(Throwable throwable) {
        getView().showVideos(null);
    }

    @Override
    public void onDestroy() {
        unsubscribeAll();
        // Cancelling first means no callback reaches the view after the base destroy runs.
        super.onDestroy();
    }

    private void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    private void unsubscribeAll() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            // A new composite is needed because an unsubscribed CompositeSubscription immediately
            // unsubscribes anything added to it later.
            subscriptions = new CompositeSubscription();
        }
    }
}
