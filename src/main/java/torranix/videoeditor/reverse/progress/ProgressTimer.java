package torranix.videoeditor.reverse.progress;

/**
 * Simulates progress from 0 toward duration in fixed steps, then drains the rest once the real
 * work ends.
 */
public class ProgressTimer implements ProgressCallback {

    private long totalTime = 0;
    private long duration = 0;

    private TimerListener listener = null;
    private MainHandlerWorker worker = null;

    private boolean started = false;
    private boolean finished = false;

    private long delay = 0;
    private long step = 1;

    private int progressWhat = 2;

    public void setListener(TimerListener listener) {
        this.listener = listener;
    }

    public boolean start(long totalTime, long duration) {
        // Refuses to start while a run is on, without a listener or with a zero duration, since
        // onStart divides by duration.
        if (listener != null && !started && duration > 0) {
            started = true;
            delay = 0;
            this.totalTime = totalTime;
            this.duration = duration;
            finished = false;

            // A new worker is created for each start because a Thread can run only once.
            worker = new MainHandlerWorker();
            worker.start(this);
            listener.onStart();
            return true;
        }
        return false;
    }

    /**
     * Sets how fast the remaining progress is drained. For elapsed 2000 and duration 100, delay
     * becomes 20, is raised to 50, and step becomes 100 / (2000 / 50) = 2. An elapsed time under
     * 50 drains the rest in one step.
     */
    public void finishWithElapsed(long elapsed) {

        if (elapsed > 0 && duration > 0) {
            delay = (elapsed / duration);

            if (delay <= 50) {
                delay = 50;
                step = (duration / Math.max(1, elapsed / delay));
            }
        }
        finished = true;

        if (worker != null) {
            // Interrupts the worker's sleep so the finish loop reacts without waiting out a full
            // tick.
            worker.stop();
        }
    }

    // Runs on the worker thread and posts progress ticks until finished.
    @Override
    public void onStart() {
        long progress = 0;
        // Sleep per step, in ms. A totalTime of 10000 with a duration of 100 gives 100 ms per
        // tick.
        long tick = totalTime / duration;

        while (!finished) {
            try {
                Thread.sleep(tick);
            } catch (Exception e) {

            }

            // Progress never reaches duration here. The last step is left for onEnd(duration).
            if (progress + step < duration) {
                progress += step;
                worker.post(progressWhat, Long.valueOf(progress));

            } else if (!finished) {

                try {
                    // Progress has stalled just below the end. Waits for finishWithElapsed, whose
                    // interrupt cuts this sleep short; once finished, it waits no more.
                    Thread.sleep(10000);
                } catch (Exception e) {

                }
            }
        }

        // Drains the remaining progress at the faster delay. It stops before reaching duration.
        while (delay > 0) {
            {
                try {
                    Thread.sleep(delay);
                } catch (Exception e) {

                }

                if (progress + step < duration) {
                    progress += step;
                    worker.post(progressWhat, Long.valueOf(progress));
                } else {
                    break;
                }
            }
        }
    }

    @Override
    public void onFinish() {
        started = false;
        listener.onEnd(duration);
    }

    @Override
    public void onProgress(int what, Object data) {
        listener.onTick((Long) data);
    }

    public interface TimerListener {
        public void onStart();

        public void onTick(long progress);

        public void onEnd(long duration);
    }
}
