/*
 * Wraps VideoListStore.loadRecords in a Callable, so record loading can be handed to any code that
 * runs Callables.
 */
package torranix.videoeditor.reverse.service;

import java.util.concurrent.Callable;

/**
 * Shared stateless loader that reads every record through VideoListStore.loadRecords.
 */
final class LoadRecordsCallable implements Callable {
    private static final LoadRecordsCallable instance = new LoadRecordsCallable();

    public static Callable getInstance() {
        return instance;
    }

    /**
     * Private, so the instance that getInstance returns is the only one.
     */
    private LoadRecordsCallable() {

    }

    @Override
    public Object call() throws Exception {
        return VideoListStore.loadRecords();
    }
}
