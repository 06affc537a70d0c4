/*
 * Action1 that hands each loaded record list to its VideoListStore, which pushes it to the list
 * subject; unlike the other actions, a new one is created on each reload.
 */
package torranix.videoeditor.reverse.service;

import java.util.List;

import rx.functions.Action1;

final class ListUpdateAction implements Action1 {
    private final VideoListStore store;

    private ListUpdateAction(VideoListStore store) {
        this.store = store;
    }

    public static Action1 create(VideoListStore store) {
        return new ListUpdateAction(store);
    }

    @Override
    public void call(final Object list) {
        store.publish((List) list);
    }
}
