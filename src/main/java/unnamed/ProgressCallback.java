/*
 * Implementers must provide onRefresh and onLoadMore from OnRefreshLoadMoreListener plus eight
 * more methods: four taking a RefreshHeader and four matching ones taking a RefreshFooter. None
 * has a default body.
 */
package unnamed;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Progress, buffering, state and selection events, in parallel sets for RefreshHeader and RefreshFooter,
 * plus refresh and load-more.
 */
public interface ProgressCallback extends OnRefreshLoadMoreListener {

    void onAlbumProgress(RefreshHeader item, int batch, int speed);

    void onAlbumBuffered(RefreshHeader item, int status, int buffer);

    /**
     * The header and footer state-change methods take the same types in the same order but name
     * their integers differently, so arguments correspond by position only.
     */
    void onAlbumStateChanged(RefreshHeader item, boolean selected, float network, int network2, int something, int configure);

    void onAlbumSelected(RefreshHeader item, boolean selected);

    void onTrackProgress(RefreshFooter item, int batch, int speed);

    void onTrackBuffered(RefreshFooter item, int status, int buffer);

    void onTrackStateChanged(RefreshFooter item, boolean selected, float network, int count, int secondCount, int network2);

    void onTrackSelected(RefreshFooter item, boolean selected);


}
