/*
 * Banner page holder for the rotation carousel. createView builds one ImageView per page,
 * stretched with FIT_XY. onBind loads the rotation's picture into that view and wires a tap that
 * posts a "banner" click event and opens the rotation's jump_url. The session id and page name
 * given at construction label both the event and the navigation.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evlaza.library_comres.bean.Index.RotationsBean;
import com.galnonor.uisdk.utils.PostEventUtils;
import com.zhouwei.mzbanner.holder.MZViewHolder;

/**
 * One banner page: the rotation's picture; a tap reports the click and opens its jump_url.
 */
public class PageSession implements MZViewHolder<RotationsBean> {
    public final String sessionId;
    public final String pageName;
    /**
     * Set in createView and used by onBind, so createView must run first for this holder.
     */
    public ImageView imageView;

    public PageSession(String sessionId, String pageName) {
        this.sessionId = sessionId;
        this.pageName = pageName;
    }

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void onBind(final Context context, final int position, final RotationsBean data) {
        ImageLoader.loadImage(context, data.getPic_url(), ResourceIds.ThemeIds.taoui_bg_default_iv, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PostEventUtils.EventParams params = new PostEventUtils.EventParams();
                // Position is reported 1-based: the first banner (position 0) is sent as "1".
                params.position = String.valueOf(position + 1);
                params.ad_id = String.valueOf(data.rotation_id);
                PostEventUtils.postEvent(new PostEventUtils.EventItem(new PostEventUtils.EventHeader(pageName, sessionId, "0", "", "2"), "banner", params), true);
                AppRouter.openUrl(context, data.jump_url, pageName);
            }
        });
    }
}
