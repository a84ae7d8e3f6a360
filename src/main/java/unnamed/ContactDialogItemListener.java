/*
 * Handles a pick in the contact's bottom dialog. It first closes the dialog held by the owner's
 * fragment with its animation, then has the PhoneActivity call the chosen number.
 */
package unnamed;

import com.galnonor.uisdk.activity.PhoneActivity;
import com.galnonor.uisdk.fragment.ContactsFragment;
import com.galnonor.uisdk.weight.BottomDialog;

/**
 * The number chosen in the contact's bottom dialog is called from the call page.
 */
public class ContactDialogItemListener implements BottomDialog.OnItemClickListener {
    public final ContactItemClickListener owner;

    public ContactDialogItemListener(ContactItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(String selectText) {
        BottomDialog dialog = ContactsFragment.getDialog(owner.fragment);
        if (dialog != null) {
            dialog.dismissWithAnimation();
        }
        // With any other host activity, or none, the dialog still closes but no call is made.
        if (owner.fragment.getActivity() instanceof PhoneActivity) {
            PhoneActivity.callNumber((PhoneActivity) owner.fragment.getActivity(), selectText);
        }
    }
}
