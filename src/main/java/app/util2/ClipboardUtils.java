/*
 * Puts plain text on the system clipboard and reads the first item back as text, both through
 * ClipboardManager. Reading uses App's context, so it needs no Activity.
 */
package app.util2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import zalvolio.vsajz8.lly.core.app.App;

public class ClipboardUtils {

    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * Text of the first clip item, "" when the clipboard is empty.
     */
    public static String getClipboardText() {
        Context context = App.getContext();
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Checked before getPrimaryClip, so an empty clipboard returns "" without touching clip
        // data.
        if (cm == null || !cm.hasPrimaryClip()) return "";
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) return "";
        // coerceToText also yields a string for URI or intent items, not only plain text.
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }
}
