package torranix.videoeditor.reverse.database;

import torranix.videoeditor.reverse.ReverseApp;
import torranix.videoeditor.reverse.model.ModelHolder;

import io.requery.android.a.f;
import io.requery.e.b_2;
import io.requery.e.c_2;
import io.requery.sql.j;
import io.requery.sql.p;

public class DatabaseHolder {

    static private DatabaseHolder instance = new DatabaseHolder();

    static public DatabaseHolder getInstance() {
        return instance;
    }

    private c_2<Object> dataStore;

    /**
     * Built on the first call and reused afterwards. It needs ReverseApp.getInstance() to be set,
     * so call it only after Application.onCreate.
     */
    public c_2<Object> getDataStore() {
        if (dataStore == null) {
            j source = new f(
                    ReverseApp.getInstance(), ModelHolder.model, 1).a();

            p configuration = new p(source);

            dataStore = b_2.a(configuration);
        }

        return dataStore;
    }
}
