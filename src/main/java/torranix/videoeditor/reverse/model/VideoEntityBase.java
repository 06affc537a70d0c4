package torranix.videoeditor.reverse.model;

import torranix.videoeditor.reverse.event.EventConstants;
import torranix.videoeditor.reverse.service.RecordService;

/**
 * Fields are package-private so ReverseVideoEntity's accessors in this package can read and write
 * them directly.
 */
public class VideoEntityBase {

    String name;

    String videoPath;

    String imagePath;

    String shareUrl;

    long createTime;

    int height;

    int width;

    int id;

    /**
     * Posts a Placeholder event through RecordService. ReverseVideoEntity calls this from
     * callbacks registered in its constructor.
     */
    void postVideoListChanged() {
        RecordService.getInstance().post(new EventConstants.Placeholder());
    }
}
