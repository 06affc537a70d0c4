/*
 * Stateless singleton Action1 for a finished record delete; the emitted value is cast to Void and
 * handed to RecordService.onDeleteSuccess.
 */
package torranix.videoeditor.reverse.service;

import rx.functions.Action1;

final class DeleteSuccessAction implements Action1 {
    private static final DeleteSuccessAction instance = new DeleteSuccessAction();

    public static Action1 getInstance() {
        return instance;
    }

    private DeleteSuccessAction() {

    }

    @Override
    public void call(final Object result) {
        RecordService.onDeleteSuccess((Void) result);
    }
}
