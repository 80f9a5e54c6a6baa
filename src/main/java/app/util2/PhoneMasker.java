/*
 * Text helpers for phone input: reading an EditText without null checks at the call site, and
 * masking a number for display.
 */
package app.util2;

import android.widget.EditText;

public class PhoneMasker {

    /**
     * Trimmed text of the input, "" for none.
     */
    public static String getText(EditText editText) {
        if (editText == null || editText.getText() == null) return "";
        return editText.getText().toString().trim();
    }

    /**
     * 138****5678: first 3 and last 4 kept. Shorter than 7 comes back unchanged.
     */
    public static String mask(String phone) {
        if (phone == null || phone.length() < 7) return phone;
        // e.g. "1234567" gives "123****4567": at length 7 the kept parts cover every digit, so
        // nothing is hidden.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
