/*
 * Runs a callback's onStart on a fresh background thread and delivers results on the main thread
 * through a Handler bound to the main looper. While onStart runs, post sends messages that reach
 * onProgress on the main thread. When onStart returns, the thread sends code 1000, which calls
 * onFinish and then clears the listener and the running flag. Code 1000 is therefore reserved and
 * must not be passed to post.
 */
package torranix.videoeditor.reverse.progress;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MainHandlerWorker {

    private Thread thread = null;
    private Handler handler = null;
    private ProgressCallback listener = null;

    private boolean running = false;

    public MainHandlerWorker() {
        setup();
    }

    private void setup() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message inputMessage) {
                if (inputMessage.what == 1000) {
                    if (listener != null) {
                        listener.onFinish();
                        reset();
                    }
                } else {
                    if (listener != null) {
                        listener.onProgress(inputMessage.what, inputMessage.obj);
                    }
                }
            }
        };

        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart();
                    Message msg = new Message();
                    msg.what = 1000;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Accepts a listener only when no run is active, and running stays true until the finish
     * message has been handled on the main thread.
     */
    public boolean start(ProgressCallback listener) {
        if (!running && listener != null) {
            running = true;
            this.listener = listener;
            thread.start();
            return true;
        }
        return false;
    }

    public void stop() {
        // Interrupting wakes the worker thread from a sleep or wait inside the listener's onStart;
        // it does not end the thread by itself.
        thread.interrupt();
    }

    public void post(int what, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    private void reset() {
        running = false;
        this.listener = null;
    }

}
