/*
 * Callbacks MainHandlerWorker drives: onStart off the main thread, the others on it.
 */
package torranix.videoeditor.reverse.progress;

public interface ProgressCallback {
    public void onStart();
    public void onProgress(int progressWhat, Object data);
    public void onFinish();
}
