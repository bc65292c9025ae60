// Stand-in for the TypefaceHelper library (no registry serves it): only the members this app calls,
// written from its callers. Applies a collection's typeface to a text or a TextView.
package com.norbsoft.typefacehelper;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.widget.TextView;

public class TypefaceHelper {

    private static TypefaceCollection defaultCollection;

    /** Sets the collection used where none is given. */
    public static void init(TypefaceCollection collection) {
        defaultCollection = collection;
    }

    /** The text drawn in the collection's NORMAL typeface. */
    public static SpannableString typeface(CharSequence text, TypefaceCollection collection) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new TypefaceSpan(orDefault(collection).getTypeface(Typeface.NORMAL)), 0, span.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** Gives the view the collection's typeface for the view's current style. */
    public static void typeface(TextView view, TypefaceCollection collection) {
        Typeface current = view.getTypeface();
        view.setTypeface(orDefault(collection).getTypeface(current == null ? Typeface.NORMAL : current.getStyle()));
    }

    private static TypefaceCollection orDefault(TypefaceCollection collection) {
        return collection == null ? defaultCollection : collection;
    }
}
