/*
 * Shows the dialog's clear button while the watched field holds any text and hides it when the
 * field is empty, then sets the dialog's input state to 1 after every edit, empty or not; only
 * afterTextChanged does any work.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

public class AfterTextWatcher implements TextWatcher {
   public final BindAccountDialog target;

   public AfterTextWatcher(BindAccountDialog target) {
      this.target = target;
   }

   @Override
   public void afterTextChanged(Editable s) {
      // setVisibility takes the View constants, where 0 is VISIBLE and 8 is GONE, so an emptied
      // field also frees the button's layout space.
      if (s.length() > 0) {
         BindAccountDialog.getClearButton(this.target).setVisibility(0);
      } else {
         BindAccountDialog.getClearButton(this.target).setVisibility(8);
      }

      BindAccountDialog.setInputState(this.target, 1);
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
   }
}
