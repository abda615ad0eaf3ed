/*
 * Keeps a numeric EditText in a decimal format as the user types. Each edit is cut to at most
 * decimalDigits places, a lone period becomes "0.", and a leading zero before another digit
 * collapses to "0". The value is capped at 20 when isWeight is true and at 60 otherwise. All
 * rewriting happens in afterTextChanged while the watcher is detached, and finally reattaches it
 * even after a parse error.
 */
package com.lorvonix.biz.cargomatch.biz.ride.util

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText

class DecimalInputTextWatcher(
        private val editText: EditText,
        private val totalDigits: Int,
        private val decimalDigits: Int,
        private val isWeight: Boolean = true
) : TextWatcher {

    private val Period = "."

    private val Zero = "0"

    override fun afterTextChanged(editable: Editable) {
        try {
            var s = editable.toString()
            // Detached first because each editable.replace below would otherwise call this watcher
            // again from inside itself.
            editText.removeTextChangedListener(this)
            // Replaces the field's filters with a single cap of totalDigits characters, and the
            // period counts toward it.
            editText.filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(totalDigits)
            )
            // With decimalDigits 2, "3.456" has 3 digits after the period at index 1, so it is cut
            // to substring(0, 4), "3.45".
            if (s.contains(Period)
                    && s.length - 1 - s.indexOf(Period) > decimalDigits
            ) {
                s = s.substring(
                    0,
                    s.indexOf(Period) + decimalDigits + 1
                )
                editable.replace(0, editable.length, s.trim { it <= ' ' })
            }
            if (s.trim { it <= ' ' } == Period) {
                s = "$Zero$s"
                editable.replace(0, editable.length, s.trim { it <= ' ' })
            }
            if (isWeight) {
                // A value above 20 keeps only its first digit, so "25" becomes "2". Input
                // that toDouble cannot parse ends up in the catch below.
                // The upper bound is a whole value, so "20." is cut back to "20".
                if (s.isNotEmpty() && s.toDouble() > 20) {
                    editable.replace(0, editable.length, editable.subSequence(0, 1).toString())
                } else if (s.isNotEmpty() && s.startsWith("20.")) {
                    editable.replace(0, editable.length, editable.subSequence(0, 2).toString())
                }
            } else {
                // Same rule with 60 as the cap, so "75" becomes "7" and "60.0" becomes "60".
                if (s.isNotEmpty() && s.toDouble() > 60) {
                    editable.replace(0, editable.length, editable.subSequence(0, 1).toString())
                } else if (s.isNotEmpty() && s.startsWith("60.")) {
                    editable.replace(0, editable.length, editable.subSequence(0, 2).toString())
                }
            }
            // "05" becomes "0", while "0." and "0.5" pass because their second character is the
            // period.
            if (s.startsWith(Zero)) {
                if (s.trim { it <= ' ' }.length > 1) {
                    if (s.substring(1, 2) != Period) {
                        editable.replace(0, editable.length, Zero)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            editText.addTextChangedListener(this)
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

}
