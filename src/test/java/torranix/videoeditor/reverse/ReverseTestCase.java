/*
 * Base for the app's Robolectric tests. Before each test it restarts the app process on fresh
 * storage. It also has helpers to bind the ffmpeg services in-process, fake installed apps and
 * media lengths, run the host's ffmpeg and ffprobe, build and inspect colour clips, and wait on
 * the main looper.
 */
package torranix.videoeditor.reverse;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import torranix.videoeditor.reverse.database.DatabaseHolder;
import torranix.videoeditor.reverse.ffmpeg.FFmpegService0;
import torranix.videoeditor.reverse.ffmpeg.FFmpegService1;
import torranix.videoeditor.reverse.ffmpeg.FFmpegService2;
import torranix.videoeditor.reverse.image.Paths;
import torranix.videoeditor.reverse.service.VideoListStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What Robolectric, the app's host here, leaves to the tests: it keeps the app's singletons from one
 * test to the next and binds no service by itself.
 */
public abstract class ReverseTestCase {

    /**
     * Robolectric ends every test with onTerminate, which stops the list store for good, and keeps
     * the singletons and paths for the next test, while it gives each test new storage: so each test
     * starts the app's process afresh on the storage that its paths name.
     */
    @Before
    public void startAppAfresh() throws Exception {
        // The parent of rootDir becomes the external storage directory, so the fixed rootDir path
        // lies inside this test's storage.
        ShadowEnvironment.setExternalStorageDirectory(new File(Paths.rootDir).getParentFile().toPath());
        restartAppProcess();
    }

    /**
     * What a new process of the app does: the old one terminates, the singletons that belong to a
     * process go, and the app is created again.
     */
    protected static void restartAppProcess() throws Exception {
        ReverseApp app = ReverseApp.getInstance();
        // Terminate comes first, while the old store is still reachable, so it completes and
        // unregisters before it is dropped.
        app.onTerminate();
        // Cleared so the stopped store is no longer VideoListStore's instance when onCreate runs.
        setStatic(VideoListStore.class, "instance", null);
        // DatabaseHolder keeps its data store in a private field of its singleton; emptying it
        // means no data store from the previous storage carries into the new process.
        Field dataStore = DatabaseHolder.class.getDeclaredField("dataStore");
        dataStore.setAccessible(true);
        dataStore.set(DatabaseHolder.getInstance(), null);
        // Runs start-up again with the cleared singletons on the current storage.
        app.onCreate();
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        // getDeclaredField finds only fields the class itself declares, not inherited ones, and
        // throws NoSuchFieldException when there is none.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // A null target is how reflection sets a static field.
        field.set(null, value);
    }

    /**
     * Each FFmpeg service answers its own bind intent with its binder, as Android would.
     */
    protected static void bindFfmpegServices() {
        ReverseApp app = ReverseApp.getInstance();
        for (Class<? extends android.app.Service> type : Arrays.asList(
                FFmpegService0.class, FFmpegService1.class, FFmpegService2.class)) {
            // setupService creates the service and runs its onCreate before onBind hands out the
            // binder, so the app's bindService gets the real binder with no other process
            // involved.
            Intent intent = new Intent().setClass(app, type);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                    new ComponentName(app, type), Robolectric.setupService(type).onBind(intent));
        }
    }

    /**
     * Installs an app whose activity answers the intent; one that is no default handler is listed
     * for it but cannot be started by it.
     */
    protected static void installActivityFor(Intent intent, String packageName, boolean defaultHandler) {
        // The resolve entry names a MainActivity inside the given package, under its own
        // ApplicationInfo.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".MainActivity";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        shadowOf(ReverseApp.getInstance().getPackageManager()).addResolveInfoForIntent(intent, info);
        info.isDefault = defaultHandler;
    }

    /**
     * Every media source plays for the given time.
     */
    protected static void registerMedia(int durationMs) {
        // Applies to every source, whatever its path; the duration is in milliseconds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    /**
     * Runs the machine's ffmpeg (or ffprobe) and returns what it printed.
     */
    protected static byte[] run(String... command) throws Exception {
        // stderr goes straight to the test output, so ffmpeg errors stay visible while only stdout
        // is captured.
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // stdout is drained completely before waitFor; a process writing into a full, unread pipe
        // would block, and waitFor would never return.
        try (InputStream in = process.getInputStream()) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        // The command is the assertion message, so a failing exit names what ran.
        assertEquals(Arrays.toString(command), 0, process.waitFor());
        return out.toByteArray();
    }

    /**
     * A 3 s, 160x120, 10 fps clip: red, then green, then blue, one second each, with a tone.
     */
    protected static File makeColourClip(File file) throws Exception {
        // -y overwrites an existing file, and -loglevel error keeps stderr quiet unless something
        // fails.
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-loglevel", "error", "-y"));
        for (String colour : new String[]{"red", "lime", "blue"}) {
            // Inputs 0 to 2 each give one second of one colour at 160x120 and 10 fps, so 10 frames
            // each; lime is full-intensity green.
            command.addAll(Arrays.asList("-f", "lavfi", "-i", "color=c=" + colour + ":s=160x120:r=10:d=1"));
        }
        // Input 3 is a 3 s tone at 440 Hz. The three colour inputs are joined into one video
        // stream, which is mapped together with the tone as audio, giving 30 frames: 10 red, 10
        // green and 10 blue.
        command.addAll(Arrays.asList("-f", "lavfi", "-i", "sine=frequency=440:duration=3",
                "-filter_complex", "[0][1][2]concat=n=3:v=1:a=0[v]", "-map", "[v]", "-map", "3",
                "-c:v", "mpeg4", "-q:v", "2", "-c:a", "aac", file.getPath()));
        run(command.toArray(new String[0]));
        return file;
    }

    /**
     * The average colour of each frame, as r, g, b.
     */
    protected static int[][] frameColours(String video) throws Exception {
        // Scaling every frame to 1x1 averages it into one pixel, and rgb24 then writes three bytes
        // per frame to stdout.
        byte[] raw = run("ffmpeg", "-loglevel", "error", "-i", video, "-vf", "scale=1:1",
                "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
        // For example, the 30-frame colour clip gives 90 bytes and so 30 entries.
        int[][] colours = new int[raw.length / 3][];
        for (int i = 0; i < colours.length; i++) {
            // Masking with 0xff turns Java's signed bytes back into values from 0 to 255.
            colours[i] = new int[]{raw[3 * i] & 0xff, raw[3 * i + 1] & 0xff, raw[3 * i + 2] & 0xff};
        }
        return colours;
    }

    protected static boolean hasAudio(String video) throws Exception {
        // ffprobe prints codec_type only for audio streams, so the output contains "audio" exactly
        // when the file has at least one audio stream.
        return new String(run("ffprobe", "-v", "error", "-select_streams", "a",
                "-show_entries", "stream=codec_type", "-of", "csv=p=0", video)).contains("audio");
    }

    /**
     * Runs the main looper until the condition holds; background threads post to it meanwhile.
     */
    protected static void waitFor(Callable<Boolean> condition, long timeoutMs) throws Exception {
        // The deadline is in real time, since the awaited work runs on real threads.
        long end = System.currentTimeMillis() + timeoutMs;
        // The condition is checked before any idling, so one that already holds returns at once.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Advances the looper's clock by 20 ms and runs what is due, then sleeps 20 ms of real
            // time so background threads can make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
