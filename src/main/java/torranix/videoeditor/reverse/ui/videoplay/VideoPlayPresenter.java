/*
 * Saves the history record for a played video, and deletes a video's files and its record, both
 * through the shared RecordService instance.
 */
package torranix.videoeditor.reverse.ui.videoplay;

import torranix.videoeditor.reverse.model.ReverseVideoEntity;
import torranix.videoeditor.reverse.service.RecordService;
import torranix.videoeditor.reverse.ui.base.BasePresenter;
import torranix.videoeditor.reverse.file.AssetFileUtils;

public class VideoPlayPresenter
        extends BasePresenter<VideoPlayView> {

    ReverseVideoEntity record;

    public String saveRecord(String localVideo, String localImage, int imageHeight, int
            imageWidth) {
        // The name falls back to the whole path. "/a/b/c.mp4" yields "c.mp4", and "a/b/" yields
        // "b" because split drops trailing empty strings. "/" splits to an empty array, so the
        // index error keeps "/". A null path throws, which keeps null.
        String videoName = localVideo;
        try {
            String[] splitNames = localVideo.split("/");
            videoName = splitNames[splitNames.length - 1];
        } catch (Exception e) {
            // ignore
        }

        record = RecordService.getInstance().saveRecord(
                videoName,
                localVideo,
                localImage,
                imageHeight,
                imageWidth
        );
        return videoName;
    }

    public void deleteVideo(final String localVideo, final String localImage) {
        AssetFileUtils.deleteFile(localVideo);
        AssetFileUtils.deleteFile(localImage);
        // The record is removed by the video path, the same value that saveRecord stored as the
        // local video.
        RecordService.getInstance().deleteRecord(localVideo);
    }

}
