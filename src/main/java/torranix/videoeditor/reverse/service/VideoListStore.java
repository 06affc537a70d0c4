/*
 * Keeps the latest list of video records in a BehaviorSubject, so each new observer first gets the
 * most recent list. start loads the list and registers for bus events, and each Placeholder event
 * reloads it. Loads run through LoadRecordsCallable and land on the main thread in publish; stop
 * completes the subject and swaps in a fresh one.
 */
package torranix.videoeditor.reverse.service;

import java.util.List;

import torranix.videoeditor.reverse.event.EventBusHelper;
import torranix.videoeditor.reverse.event.EventConstants;
import torranix.videoeditor.reverse.model.ReverseVideoEntity;

import org.greenrobot.eventbus.Subscribe;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import timber.log.Timber;

public class VideoListStore {

    private static VideoListStore instance;

    private BehaviorSubject<List<ReverseVideoEntity>> listSubject;

    private Subscription subscription;


    public static VideoListStore getInstance() {
        if (instance == null) {
            instance = new VideoListStore();
        }
        return instance;
    }

    private VideoListStore() {
        listSubject = BehaviorSubject.create();
    }

    public void start() {
        listSubject.subscribeOn(Schedulers.io());
        reload();
        EventBusHelper.getInstance().register(this);
    }

    public void stop() {
        EventBusHelper.getInstance().unregister(this);
        // Completing ends current observers, who must call getListObservable again after the next
        // start to see new lists.
        listSubject.onCompleted();
        // A later start publishes through a fresh subject.
        listSubject = BehaviorSubject.create();
        unsubscribeQuietly(subscription);
        subscription = null;
    }

    public Observable<List<ReverseVideoEntity>> getListObservable() {
        return this.listSubject;
    }

    @Subscribe
    public void onVideoListChanged(EventConstants.Placeholder placeholder) {
        reload();
    }

    private synchronized void reload() {
        // Cancelling the previous load first keeps an older, slower load from publishing after a
        // newer one.
        unsubscribeQuietly(subscription);
        subscription = Observable.fromCallable(LoadRecordsCallable.getInstance()).observeOn(AndroidSchedulers.mainThread()).subscribe(ListUpdateAction.create(this), ListErrorAction.getInstance());
    }

    static List loadRecords() throws Exception {
        return RecordService.getInstance().getAllRecords();
    }

    void publish(List list) {
        listSubject.onNext(list);
    }

    static void logError(Throwable e) {
        Timber.e(e.toString());
    }

    private void unsubscribeQuietly(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
