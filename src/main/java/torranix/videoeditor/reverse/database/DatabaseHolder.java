/*
 * Holds one reactive requery store for the app's SQLite database, built lazily. On the first call,
 * getDataStore builds a configuration from ModelHolder.model at schema version 1, wraps an
 * EntityDataStore with RxSupport, and keeps the result. Later calls return the same store. The
 * first call needs ReverseApp.onCreate to have run, because it reads ReverseApp.getInstance() for
 * the context.
 */
package torranix.videoeditor.reverse.database;

import torranix.videoeditor.reverse.ReverseApp;
import torranix.videoeditor.reverse.model.ModelHolder;

import io.requery.android.sqlite.DatabaseSource;
import io.requery.rx.RxSupport;
import io.requery.rx.SingleEntityStore;
import io.requery.sql.Configuration;
import io.requery.sql.EntityDataStore;

public class DatabaseHolder {

    static private DatabaseHolder instance = new DatabaseHolder();

    static public DatabaseHolder getInstance() {
        return instance;
    }

    private SingleEntityStore<Object> dataStore;

    public SingleEntityStore<Object> getDataStore() {
        if (dataStore == null) {
            Configuration configuration = new DatabaseSource(
                    ReverseApp.getInstance(), ModelHolder.model, 1).getConfiguration();

            EntityDataStore<Object> entityStore = new EntityDataStore<Object>(configuration);

            dataStore = RxSupport.toReactiveStore(entityStore);
        }

        return dataStore;
    }
}
