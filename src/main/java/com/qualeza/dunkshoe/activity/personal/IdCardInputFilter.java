/*
 * Filters what is typed into the ID card field. An insertion is refused whole if any of its
 * characters is outside the allowed list, or if it contains x or X while the field holds fewer
 * than 17 characters.
 */
package com.qualeza.dunkshoe.activity.personal;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.List;

class IdCardInputFilter implements InputFilter {
    final MyRebateCertificationActivity activity;
    /**
     * Holds single-character strings, because each typed char is looked up as
     * String.valueOf(char).
     */
    final List allowedChars;

    IdCardInputFilter(MyRebateCertificationActivity activity, List list) {
        this.activity = activity;
        this.allowedChars = list;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int i = 0;
        while (i < source.toString().length()) {
            if (!this.allowedChars.contains(String.valueOf(source.charAt(i)))) {
                // Returning "" drops the whole inserted text, so pasting "12a" when "a" is not
                // allowed inserts nothing.
                return "";
            }
            // "x"/"X" is only allowed as the last (18th) character
            if (this.activity.idCardEdit.getText().toString().length() < 17 && ("x".equals(String.valueOf(source.charAt(i))) || "X".equals(String.valueOf(source.charAt(i))))) {
                return "";
            }
            i++;
        }
        // Returning null tells Android to keep the input unchanged.
        return null;
    }
}
