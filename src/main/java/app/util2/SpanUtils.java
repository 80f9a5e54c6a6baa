/*
 * Builds SpannableStrings that colour one phrase of a note in R.color.color_main. Fixed phrases
 * are found with indexOf, and a formatted value by where %s sits in the template.
 */
package app.util2;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import zalvolio.vsajz8.lly.core.R;
import zalvolio.vsajz8.lly.core.app.App;

/**
 * Notes of the upload page with their key phrase in the main color.
 */
public class SpanUtils {

    public static CharSequence highlightPasteHint(String text) {
        return highlight(text, "(点我粘贴)");
    }

    public static CharSequence highlightPublished(String text) {
        return highlight(text, "正式发布");
    }

    public static CharSequence highlightOriginal(String text) {
        return highlight(text, "【原创】");
    }

    /**
     * String.format(template, value) with the value coloured.
     */
    public static CharSequence highlightKeyword(String template, String value) {
        String text = String.format(template, value);
        // Offsets come from the template, which holds only when %s is its first format specifier;
        // e.g. "Total %s items" with "12" colours indices 6 to 8.
        int start = template.indexOf("%s");
        if (start < 0 || value == null) return text;
        return color(text, start, start + value.length());
    }

    private static CharSequence highlight(String text, String phrase) {
        int start = text.indexOf(phrase);
        // Only the first occurrence is coloured; a missing phrase returns the plain String.
        if (start < 0) return text;
        return color(text, start, start + phrase.length());
    }

    private static CharSequence color(String text, int start, int end) {
        SpannableString span = new SpannableString(text);
        int color = ContextCompat.getColor(App.getContext(), R.color.color_main);
        // Exclusive at both ends, so text inserted next to the phrase isn't coloured.
        span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
