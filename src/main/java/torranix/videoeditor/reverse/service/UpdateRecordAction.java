/*
 * Stateless singleton Action1 getting the entity emitted when saveRecord updates a record; it
 * casts it to ReverseVideoEntity and calls RecordService.onRecordUpdated.
 */
package torranix.videoeditor.reverse.service;

import torranix.videoeditor.reverse.model.ReverseVideoEntity;

import rx.functions.Action1;

final class UpdateRecordAction implements Action1 {
    private static final UpdateRecordAction instance = new UpdateRecordAction();

    public static Action1 getInstance() {
        return instance;
    }

    private UpdateRecordAction() {

    }

    @Override
    public void call(final Object result) {
        RecordService.onRecordUpdated((ReverseVideoEntity) result);
    }
}
