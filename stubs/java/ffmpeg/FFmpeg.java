package ffmpeg;

import java.io.File;

/**
 * Stand-in for the native ffmpeg library that Android builds bundle: it runs the machine's own
 * ffmpeg program with the same arguments.
 */
public class FFmpeg {

    /**
     * Runs ffmpeg with the arguments and returns its exit code; -1 when it cannot be started.
     */
    public static int run(String[] args) {
        String[] command = new String[args.length + 4];
        command[0] = "ffmpeg";
        command[1] = "-nostdin";
        command[2] = "-loglevel";
        command[3] = "error";
        System.arraycopy(args, 0, command, 4, args.length);
        try {
            return new ProcessBuilder(command)
                    .redirectOutput(new File("/dev/null"))
                    .redirectError(ProcessBuilder.Redirect.INHERIT)
                    .start().waitFor();
        } catch (Exception e) {
            return -1;
        }
    }
}
