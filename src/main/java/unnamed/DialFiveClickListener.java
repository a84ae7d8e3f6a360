/*
 * Click listener for the "5" key of the dial pad; it passes the digit to the fragment that owns
 * the pad.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.fragment.DialFragment;

public class DialFiveClickListener implements View.OnClickListener {
  public final DialFragment fragment;

  public DialFiveClickListener(DialFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    // Each click dials the digit "5".
    fragment.dialDigit("5");
  }
}
