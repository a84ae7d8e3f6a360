/*
 * Sorts sign-in days by the first run of digits in each label and breaks ties by the label text.
 */
package unnamed;

import com.evlaza.library_comres.bean.sign.SignInfoBean;
import com.galnonor.uisdk.weight.SignInDialog;

import java.util.Comparator;

/**
 * Orders the days of the popup by the number their label starts with ("1天" before "2天"); labels
 * without a number keep their text order after them.
 */
public class SignItemComparator implements Comparator<SignInfoBean.SignItem> {
    public final SignInDialog dialog;

    public SignItemComparator(SignInDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public int compare(SignInfoBean.SignItem a, SignInfoBean.SignItem b) {
        // Null labels and labels without digits both map to Integer.MAX_VALUE, so they sort after
        // every numbered label.
        int na = leadingNumber(a.day);
        int nb = leadingNumber(b.day);
        if (na != nb) {
            // Numbers are compared as numbers, not as text: "2天" gives 2 and "10天" gives 10, so 2天
            // comes first, although text order would put "10天" first.
            return na < nb ? -1 : 1;
        }
        // Equal numbers fall back to the label text, with null taken as empty: "1天" and "第1天" both
        // give 1, and "1天" sorts first.
        String da = a.day == null ? "" : a.day;
        String db = b.day == null ? "" : b.day;
        return da.compareTo(db);
    }

    private static int leadingNumber(String text) {
        if (text == null) {
            return Integer.MAX_VALUE;
        }
        int i = 0;
        // Any leading non-digits are skipped, so the number need not start the label: "第3天" yields
        // 3.
        while (i < text.length() && !Character.isDigit(text.charAt(i))) {
            i++;
        }
        int start = i;
        while (i < text.length() && Character.isDigit(text.charAt(i))) {
            i++;
        }
        if (start == i) {
            return Integer.MAX_VALUE;
        }
        try {
            return Integer.parseInt(text.substring(start, i));
        } catch (NumberFormatException e) {
            // A digit run too large for an int, such as "99999999999", counts as no number.
            return Integer.MAX_VALUE;
        }
    }
}
