package unnamed;

import android.view.View;

public class ClearTextClickListener implements View.OnClickListener {
  public final ListenerHost owner;

  @Override
  public void onClick(View v) {
    // Clears the host's edit text by setting an empty string.
    ListenerHost.getEditText(owner).setText("");
  }

  public ClearTextClickListener(ListenerHost owner) {
    this.owner = owner;
  }
}
