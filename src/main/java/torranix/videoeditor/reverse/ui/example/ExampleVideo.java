/*
 * Immutable holder for one example clip: the constructor sets every value once, and the getters
 * only hand those values back unchanged.
 */
package torranix.videoeditor.reverse.ui.example;

/**
 * One example clip: its player id, title and bundled preview image.
 */
public class ExampleVideo {

    private final String videoId;
    private final String title;
    private final String imageUrl;
    private final int duration;

    public ExampleVideo(String videoId, String title, String imageUrl, int duration) {
        this.videoId = videoId;
        this.title = title;
        this.imageUrl = imageUrl;
        this.duration = duration;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
