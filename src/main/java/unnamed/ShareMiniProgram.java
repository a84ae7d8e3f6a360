package unnamed;

import android.content.Context;

import com.my.umeng.socialize.media.BaseMediaObject;

/**
 * A WeChat mini program to share, named by its user name (the program's original id).
 */
public class ShareMiniProgram extends BaseMediaObject {
    public final String userName;

    public ShareMiniProgram(Context context, String userName) {
        super(null);
        this.userName = userName;
    }
}
