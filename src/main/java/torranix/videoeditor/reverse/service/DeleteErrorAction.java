/*
 * Stateless singleton Action1 for a failed record delete: it casts the emitted value to Throwable
 * and passes it to RecordService.onDeleteError.
 */
package torranix.videoeditor.reverse.service;

import rx.functions.Action1;

final class DeleteErrorAction implements Action1 {
    private static final DeleteErrorAction instance = new DeleteErrorAction();

    public static Action1 getInstance() {
        return instance;
    }

    private DeleteErrorAction() {

    }

    @Override
    public void call(final Object result) {
        RecordService.onDeleteError((Throwable) result);
    }
}
