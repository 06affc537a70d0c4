/*
 * Stateless singleton Action1 for a failed record insert: the emitted value is cast to Throwable
 * and forwarded to RecordService.onInsertError.
 */
package torranix.videoeditor.reverse.service;

import rx.functions.Action1;

final class InsertErrorAction implements Action1 {
    private static final InsertErrorAction instance = new InsertErrorAction();

    public static Action1 getInstance() {
        return instance;
    }

    private InsertErrorAction() {

    }

    @Override
    public void call(final Object result) {
        RecordService.onInsertError((Throwable) result);
    }
}
