package unnamed;

/**
 * Progress, buffering, state and selection events, in parallel sets for AudioItem and VideoItem,
 * plus refresh and load-more.
 */
public interface ProgressCallback extends RefreshListener, LoadMoreListener {

    void onAlbumProgress(AudioItem item, int batch, int speed);

    void onAlbumBuffered(AudioItem item, int status, int buffer);

    void onAlbumStateChanged(AudioItem item, boolean selected, float network, int network2, int something, int configure);

    void onAlbumSelected(AudioItem item, boolean selected);

    void onTrackProgress(VideoItem item, int batch, int speed);

    void onTrackBuffered(VideoItem item, int status, int buffer);

    void onTrackStateChanged(VideoItem item, boolean selected, float network, int count, int secondCount, int network2);

    void onTrackSelected(VideoItem item, boolean selected);


}
