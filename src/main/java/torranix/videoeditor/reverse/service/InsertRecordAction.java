/*
 * Stateless singleton Action1 receiving the entity emitted after RecordService.saveRecord inserts
 * a record; it casts the value to ReverseVideoEntity and passes it to
 * RecordService.onRecordInserted.
 */
package torranix.videoeditor.reverse.service;

import torranix.videoeditor.reverse.model.ReverseVideoEntity;

import rx.functions.Action1;

final class InsertRecordAction implements Action1 {
    private static final InsertRecordAction instance = new InsertRecordAction();

    public static Action1 getInstance() {
        return instance;
    }

    private InsertRecordAction() {

    }

    @Override
    public void call(final Object result) {
        RecordService.onRecordInserted((ReverseVideoEntity) result);
    }
}
