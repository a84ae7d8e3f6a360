package unnamed;

import android.view.View;

import com.galnonor.uisdk.fragment.DialFragment;

public class DialClickListener3 implements View.OnClickListener {
  public final DialFragment fragment;

  public DialClickListener3(DialFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    // Each click dials the digit "5".
    fragment.dialDigit("5");
  }
}
