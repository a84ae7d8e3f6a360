/*
 * Shows a contact's phone numbers in a bottom dialog when the contact is tapped. The dialog is
 * created on the first tap, stored on the fragment and registered with the hosting activity, then
 * reused for later taps.
 */
package unnamed;

import com.evlaza.library_comres.bean.THT_ContactBean;
import com.galnonor.uisdk.adapter.ContactsAdapter;
import com.galnonor.uisdk.base.BaseActivity;
import com.galnonor.uisdk.fragment.ContactsFragment;
import com.galnonor.uisdk.weight.BottomDialog;

public class ContactItemClickListener implements ContactsAdapter.OnContactClickListener {
    public final ContactsFragment fragment;

    public ContactItemClickListener(ContactsFragment contactsFragment) {
        this.fragment = contactsFragment;
    }

    @Override
    public void onContactClick(THT_ContactBean bean) {
        // A contact without a phone number is ignored, so no dialog appears for it.
        if (bean.getPhoneNumber()==null) return;
        // The first tap builds the dialog; registering it through addDialog casts the fragment's
        // activity to BaseActivity.
        if (ContactsFragment.getDialog(fragment) == null) {
            ContactsFragment.setDialog(fragment, new BottomDialog(fragment.getActivity()));
            ((BaseActivity) fragment.getActivity()).addDialog(ContactsFragment.getDialog(fragment));
        }
        ContactsFragment.getDialog(fragment).setItems(bean.getPhoneNumber());
        // A new item listener wrapping this listener is set on every tap, before the dialog is
        // shown.
        ContactsFragment.getDialog(fragment).setItemOnClcikListener(new ContactDialogItemListener(this));
        ContactsFragment.getDialog(fragment).show();

    }
}
