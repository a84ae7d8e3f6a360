/*
 * Closes the goods share dialog it was built with when the view is clicked.
 */
package unnamed;

import android.view.View;

public class DialogDismissListener implements View.OnClickListener {
  public final GoodsShareDialog dialog;

  public DialogDismissListener(GoodsShareDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }
}
