/*
 * Builds a spannable copy of a string in which each ASCII letter, digit or listed punctuation
 * character gets an absolute 20sp size. The sp value is converted to pixels for the current
 * display before the spans are applied.
 */
package app.ui

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue

class TextStyling {
    companion object {
        /**
         * Applies a 20sp text size to each character of [text] that matches the symbol pattern.
         * @param text The text to style.
         */
        fun applySymbolFontSize(
            text: String,
            context: Context
        ): CharSequence {
            // The sp size is converted to pixels once per call; toInt then truncates that value
            // each time a span is created.
            val fontSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                20f,
                context.resources.displayMetrics
            )
            val ss = SpannableString(text)
            val symbolsRegex = Regex(
                "[a-zA-Z0-9&\\-_!'`\\\"#$%+()@;:<>?]"
            )
            // Each match gets its own one-character span, covering index to index + 1. Spaces and
            // non-ASCII letters keep their default size.
            text.forEachIndexed { index, char ->
                if (symbolsRegex.matches(char.toString())) {
                    ss.setSpan(
                        AbsoluteSizeSpan(fontSize.toInt()),
                        index,
                        index + 1,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            }
            return ss
        }
    }
}
