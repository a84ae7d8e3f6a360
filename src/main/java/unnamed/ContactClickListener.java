package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galnonor.uisdk.adapter.ContactsAdapter;

/**
 * A tap on a contact row: resolves the row's contact when clicked and hands it to the adapter's
 * listener, when one is set.
 */
public class ContactClickListener implements View.OnClickListener {
    public final ContactsAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public ContactClickListener(ContactsAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        if (adapter.itemClickListener == null || position == RecyclerView.NO_POSITION
                || adapter.getContacts() == null || position >= adapter.getContacts().size()) {
            return;
        }
        adapter.itemClickListener.onContactClick(adapter.getContacts().get(position));
    }
}
