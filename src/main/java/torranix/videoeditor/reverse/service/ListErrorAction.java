/*
 * Stateless singleton error callback for VideoListStore loads: the emitted value is cast to
 * Throwable and logged through VideoListStore.logError.
 */
package torranix.videoeditor.reverse.service;

import rx.functions.Action1;

final class ListErrorAction implements Action1 {
    private static final ListErrorAction instance = new ListErrorAction();

    public static Action1 getInstance() {
        return instance;
    }

    private ListErrorAction() {

    }

    @Override
    public void call(final Object throwable) {
        VideoListStore.logError((Throwable) throwable);
    }
}
