/*
 * Stateless singleton Action1 for a failed record update; it casts the emitted value to Throwable
 * and forwards it to RecordService.onUpdateError.
 */
package torranix.videoeditor.reverse.service;

import rx.functions.Action1;

final class UpdateErrorAction implements Action1 {
    private static final UpdateErrorAction instance = new UpdateErrorAction();

    public static Action1 getInstance() {
        return instance;
    }

    private UpdateErrorAction() {

    }

    @Override
    public void call(final Object result) {
        RecordService.onUpdateError((Throwable) result);
    }
}
