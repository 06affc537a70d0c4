/*
 * Reads, saves and deletes video records in the DatabaseHolder data store and relays objects to
 * the app event bus. Writes go through the data store's reactive insert, update and delete, with
 * results routed to the singleton actions in this package, which call the static hooks here.
 * Preferences come from AppPreferences, set up in init alongside the bus.
 */
package torranix.videoeditor.reverse.service;

import android.content.Context;
import android.text.TextUtils;

import torranix.videoeditor.reverse.database.DatabaseHolder;
import torranix.videoeditor.reverse.event.EventBusHelper;
import torranix.videoeditor.reverse.model.ReverseVideoEntity;

import java.util.List;

/**
 * Singleton over the video record table. init must run before post or getPreferences, whose
 * fields are null until then.
 */
public class RecordService {
    private static RecordService instance;
    private EventBusHelper.Bus bus;
    private AppPreferences preferences;

    /**
     * Synchronized, so concurrent first calls share one instance.
     */
    public synchronized static RecordService getInstance() {
        if (instance == null) {
            instance = new RecordService();
        }
        return instance;
    }

    private RecordService() {

    }

    public synchronized RecordService init(Context context) {
        bus = EventBusHelper.getInstance();
        preferences = AppPreferences.getInstance().init(context);
        return this;
    }

    public void release() {
    }

    public void post(Object object) {
        bus.post(object);
    }


    public AppPreferences getPreferences() {
        return preferences;
    }

    public VideoListStore getVideoListStore() {
        return VideoListStore.getInstance();
    }

    /**
     * Reads the whole table on the calling thread, highest id first; saveRecord and deleteRecord
     * scan this full list.
     */
    public List<ReverseVideoEntity> getAllRecords() {
        return DatabaseHolder.getInstance().getDataStore()
                .select(ReverseVideoEntity.class)
                .orderBy(ReverseVideoEntity.idAttribute.desc()).get().toList();
    }

    /**
     * A record whose name equals an existing one is saved with update, any other with insert; the
     * loop keeps scanning after a match. The returned entity is the one built here, not a value
     * read back from the store.
     */
    public ReverseVideoEntity saveRecord(String name, String localMediaPath, String imagePath, int height, int width) {
        boolean exists = false;
        for (ReverseVideoEntity item : getAllRecords()) {
            if (TextUtils.equals(item.getName(), name)) {
                exists = true;
            }
        }
        final ReverseVideoEntity persistEntity = new ReverseVideoEntity();
        persistEntity.setName(name);
        persistEntity.setVideoPath(localMediaPath);
        persistEntity.setHeight(height);
        persistEntity.setWidth(width);
        persistEntity.setCreateTime(System.currentTimeMillis());
        persistEntity.setImagePath(imagePath);
        if (exists) {
            DatabaseHolder.getInstance().getDataStore().update(persistEntity).subscribe(UpdateRecordAction.getInstance(), UpdateErrorAction.getInstance());
        } else {
            DatabaseHolder.getInstance().getDataStore().insert(persistEntity).subscribe(InsertRecordAction.getInstance(), InsertErrorAction.getInstance());
        }
        return persistEntity;
    }

    static void onRecordUpdated(ReverseVideoEntity entity) {

    }

    static void onUpdateError(Throwable throwable) {

    }

    static void onRecordInserted(ReverseVideoEntity entity) {

    }

    static void onInsertError(Throwable throwable) {

    }

    public void deleteRecord(String localMediaPath) {
        ReverseVideoEntity entityToDelete = null;
        // Matches on video path; if several match, the last in the list, which has the lowest id,
        // is deleted. No match means nothing is deleted.
        for (ReverseVideoEntity item : getAllRecords()) {
            if (TextUtils.equals(item.getVideoPath(), localMediaPath)) {
                entityToDelete = item;
            }
        }
        if (entityToDelete != null) {
            DatabaseHolder.getInstance().getDataStore().delete(entityToDelete).subscribe(DeleteSuccessAction.getInstance(), DeleteErrorAction.getInstance());
        }

    }

    static void onDeleteSuccess(Void deleteVoid) {

    }

    static void onDeleteError(Throwable throwable) {

    }


}
