/*
 * Builds the contact list in three steps. readContacts merges the provider's phone rows into one
 * bean per contact id, group sorts those beans by first letter and adds a title row before each
 * letter, and the adapter displays the result. Loading runs on resume and when the tab becomes
 * visible, but only once the views exist and the contacts permission is held; without the
 * permission, the empty view asks for it. The side index scrolls to the title row of the chosen
 * letter. The static getDialog and setDialog give code outside the fragment access to its bottom
 * dialog, which is dismissed on destroy.
 */
package com.galnonor.uisdk.fragment;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlaza.library_comres.bean.THT_ContactBean;
import com.galnonor.uisdk.adapter.ContactsAdapter;
import com.galnonor.uisdk.weight.BottomDialog;
import com.galnonor.uisdk.weight.LetterView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.ContactItemClickListener;
import unnamed.ResourceIds;

/**
 * The contacts tab of the call page: the phone's contacts grouped by first letter (A-Z, "#" for
 * the rest) under title rows, with the A-Z # index on the side. A tap offers the contact's numbers
 * in a bottom dialog; the chosen one is called. Needs the contacts permission, which the call page
 * asks for when this tab is first selected.
 */
public class ContactsFragment extends Fragment {

    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public LetterView letterView;
    public TextView letterText;
    public TextView emptyView;
    public ContactsAdapter adapter;
    public BottomDialog dialog;
    /**
     * Set only after a successful read; while it is false, every resume tries again, even when the
     * tab is hidden.
     */
    public boolean loaded = false;

    /**
     * Static accessor that lets a holder of the fragment read its dialog field.
     */
    public static BottomDialog getDialog(ContactsFragment fragment) {
        return fragment.dialog;
    }

    /**
     * Static setter for the dialog field; the dialog it stores is the one dismissed in onDestroy.
     */
    public static void setDialog(ContactsFragment fragment, BottomDialog dialog) {
        fragment.dialog = dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIds.layout.taoui_fragment_contacts, container, false);
        recyclerView = view.findViewById(ResourceIds.id.recycler);
        letterView = view.findViewById(ResourceIds.id.letter_view);
        letterText = view.findViewById(ResourceIds.id.tv_letter);
        emptyView = view.findViewById(ResourceIds.id.tv_empty);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ContactsAdapter(getContext());
        adapter.setItemOnClickListener(new ContactItemClickListener(this));
        recyclerView.setAdapter(adapter);
        letterView.setTextDialog(letterText);
        letterView.setOnLetterSelectedListener(new LetterView.OnLetterSelectedListener() {
            @Override
            public void onLetterSelected(String letter) {
                scrollToLetter(letter);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A visible tab reloads on every resume, so a permission granted while the user was away
        // takes effect on return. A tab that has never loaded also tries once, even when hidden.
        if (getUserVisibleHint() || !loaded) {
            loadContacts();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before the fragment is resumed or has views. The isResumed check,
        // together with the adapter null check in loadContacts, keeps it from reading too early.
        if (isVisibleToUser && isResumed()) {
            loadContacts();
        }
    }

    public boolean hasContactsPermission() {
        return getContext() != null && ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Reads the contacts (once the permission is held) and shows them grouped.
     */
    public void loadContacts() {
        // adapter is null before onCreateView runs, and the context is null once the fragment is
        // detached.
        if (adapter == null || getContext() == null) {
            return;
        }
        if (!hasContactsPermission()) {
            // loaded stays false here, so the next resume checks the permission again.
            emptyView.setText("请允许读取通讯录");
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        // group sorts the list that readContacts returns in place and builds a new list from it
        // that includes the title rows.
        List<THT_ContactBean> rows = group(readContacts(getContext().getContentResolver()));
        loaded = true;
        adapter.setContacts(rows);
        emptyView.setText("暂无联系人");
        // The same view carries both messages; here it shows the "no contacts" text only when
        // nothing was found.
        emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Contacts with their numbers, one entry per contact id, in name order.
     */
    public static List<THT_ContactBean> readContacts(ContentResolver resolver) {
        // The query returns one row per phone number, so a contact with two numbers comes back as
        // two rows. The map merges them by contact id, and LinkedHashMap keeps first-seen order,
        // which is display-name order.
        Map<Long, THT_ContactBean> contacts = new LinkedHashMap<>();
        Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        // The provider can return a null cursor; that case gives an empty list and no exception.
        if (cursor == null) {
            return new ArrayList<>();
        }
        try {
            while (cursor.moveToNext()) {
                long contactId = cursor.getLong(0);
                String name = cursor.getString(1);
                String number = cursor.getString(2);
                // For example, contact 7 with the rows "138 0000 1111" and "010-1234" becomes one
                // bean holding "13800001111" and "0101234".
                THT_ContactBean bean = contacts.get(contactId);
                if (bean == null) {
                    bean = new THT_ContactBean();
                    // With no display name, the first number seen becomes the name, and the letter
                    // is taken from it, so the contact lands under "#".
                    bean.name = TextUtils.isEmpty(name) ? number : name;
                    // The avatar is the contact's photo-directory URI, built for every contact
                    // whether or not a photo exists.
                    bean.avatar = Uri.withAppendedPath(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId),
                            ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
                    // The letter is computed once, from the first row seen for the contact.
                    bean.fp = firstLetter(bean.name);
                    contacts.put(contactId, bean);
                }
                if (!TextUtils.isEmpty(number)) {
                    // Only spaces and hyphens are stripped; other characters such as "+" or
                    // brackets stay.
                    bean.addPhoneNumber(number.replace(" ", "").replace("-", ""));
                }
            }
        } finally {
            // The finally block closes the cursor even when reading a row throws.
            cursor.close();
        }
        return new ArrayList<>(contacts.values());
    }

    /**
     * Sorts by letter ("#" last) and name, with a title row before each letter.
     */
    public static List<THT_ContactBean> group(List<THT_ContactBean> contacts) {
        // The comparator puts "#" after every letter, then orders by letter, then by name.
        // String.valueOf turns a null name into "null" instead of throwing. For example, "Bob",
        // "张三" and "123" sort as B, Z, #.
        Collections.sort(contacts, new Comparator<THT_ContactBean>() {
            @Override
            public int compare(THT_ContactBean a, THT_ContactBean b) {
                int la = "#".equals(a.fp) ? 1 : 0;
                int lb = "#".equals(b.fp) ? 1 : 0;
                if (la != lb) {
                    return la - lb;
                }
                // fp is never null here, because readContacts always sets it from firstLetter,
                // which always returns a string.
                int c = a.fp.compareTo(b.fp);
                return c != 0 ? c : String.valueOf(a.name).compareTo(String.valueOf(b.name));
            }
        });
        List<THT_ContactBean> rows = new ArrayList<>();
        // current starts as null, so the first contact always gets a title row.
        String current = null;
        for (THT_ContactBean bean : contacts) {
            // Because the list is sorted, each letter changes only once, giving exactly one title
            // row per letter, placed before its contacts.
            if (!bean.fp.equals(current)) {
                current = bean.fp;
                rows.add(THT_ContactBean.title(current));
            }
            rows.add(bean);
        }
        return rows;
    }

    /**
     * "A"-"Z" for a name starting with a Latin letter (or a Chinese character, by its pinyin),
     * "#" otherwise.
     */
    public static String firstLetter(String name) {
        // A null or empty name goes under "#".
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        String first = name.substring(0, 1);
        // Locale.ROOT keeps the upper-casing independent of the device language, so it avoids
        // mappings such as the Turkish dotless i.
        char c = first.toUpperCase(Locale.ROOT).charAt(0);
        if (c >= 'A' && c <= 'Z') {
            return String.valueOf(c);
        }
        try {
            // Han-Latin turns a Chinese character into pinyin, and Latin-ASCII strips accents, so
            // "张" gives "zhang" (Z) and "É" gives "E". android.icu exists only from API 24, so on
            // older devices the class is missing and the catch of Throwable falls through to "#".
            String latin = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(first);
            if (!TextUtils.isEmpty(latin)) {
                char l = latin.toUpperCase(Locale.ROOT).charAt(0);
                if (l >= 'A' && l <= 'Z') {
                    return String.valueOf(l);
                }
            }
        } catch (Throwable ignored) {
            // no ICU transliteration on this device
        }
        // Digits, symbols and any character without a Latin transliteration end up here.
        return "#";
    }

    /**
     * Looks linearly for the title row of the letter; a letter with no contacts has no title row,
     * so the list does not move.
     */
    public void scrollToLetter(String letter) {
        List<THT_ContactBean> rows = adapter.getContacts();
        if (rows == null) {
            return;
        }
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).isTitle() && letter.equals(rows.get(i).getFp())) {
                // An offset of 0 puts the title row at the very top of the list.
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps the bottom dialog from staying on screen after the fragment is
        // gone.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
