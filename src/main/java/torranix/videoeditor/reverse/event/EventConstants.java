/*
 * Namespace for event classes; Placeholder is an empty nested class.
 */
package torranix.videoeditor.reverse.event;

public class EventConstants {

    public static class Placeholder {
    }
}
