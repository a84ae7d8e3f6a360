/*
 * Empties the text field of the owning bind-account dialog when clicked.
 */
package unnamed;

import android.view.View;

public class ClearTextClickListener implements View.OnClickListener {
  public final BindAccountDialog owner;

  @Override
  public void onClick(View v) {
    BindAccountDialog.getEditText(owner).setText("");
  }

  public ClearTextClickListener(BindAccountDialog owner) {
    this.owner = owner;
  }
}
