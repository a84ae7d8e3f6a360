/*
 * Wraps a share-board listener so that picking a platform first closes the popup board and then
 * forwards the pick.
 */
package unnamed;

import android.widget.PopupWindow;

import com.my.umeng.socialize.bean.SHARE_MEDIA;
import com.my.umeng.socialize.shareboard.SnsPlatform;
import com.my.umeng.socialize.utils.ShareBoardlistener;

public class ShareBoardDismissListener implements ShareBoardlistener
{
  public final ShareBoardlistener delegate;
  public final PopupWindow boardDialog;
  
  public ShareBoardDismissListener(PopupWindow paramBoard, ShareBoardlistener paramShareBoardlistener)
  {
    this.boardDialog = paramBoard;
    this.delegate = paramShareBoardlistener;
  }
  
  @Override
  public void onclick(SnsPlatform paramPlatform, SHARE_MEDIA paramSHARE_MEDIA)
  {
    // The dismiss listener is cleared first, so closing the board here does not fire the listener
    // set earlier. A null delegate just closes the board.
    this.boardDialog.setOnDismissListener(null);
    this.boardDialog.dismiss();
    if (this.delegate != null) {
      this.delegate.onclick(paramPlatform, paramSHARE_MEDIA);
    }
  }
}
