/*
 * Enum whose toString returns the id string given to each constant, not the constant's own name.
 */
package torranix.videoeditor.reverse.image;

public enum  EventType {

    video_render("YOUR_VIDEO_RENDER_ID"),

    interstitial_video_played("YOUR_INTERSTITIAL_VIDEO_PLAYED_ID");

    private final String value;
    private EventType(String appId) {
        this.value = appId;
    }

    @Override
    public String toString() {
        return value;
    }
}
