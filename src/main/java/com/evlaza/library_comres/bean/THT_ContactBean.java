package com.evlaza.library_comres.bean;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the contacts list: either a section title (the first letter, fp) or a contact with
 * its name, photo and phone numbers.
 */
public class THT_ContactBean {

    public String name;
    public Uri avatar;
    public List<String> phoneNumber;
    public boolean isTitle;
    /** First letter of the name ("A"-"Z", or "#"). */
    public String fp;

    public static THT_ContactBean title(String fp) {
        THT_ContactBean bean = new THT_ContactBean();
        bean.isTitle = true;
        bean.fp = fp;
        return bean;
    }

    public String getName() {
        return name;
    }

    public Uri getAvatar() {
        return avatar;
    }

    public List<String> getPhoneNumber() {
        return phoneNumber;
    }

    public void addPhoneNumber(String number) {
        if (phoneNumber == null) {
            phoneNumber = new ArrayList<>();
        }
        if (!phoneNumber.contains(number)) {
            phoneNumber.add(number);
        }
    }

    public boolean isTitle() {
        return isTitle;
    }

    public String getFp() {
        return fp;
    }
}
