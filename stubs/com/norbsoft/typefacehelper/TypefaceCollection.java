// Stand-in for the TypefaceHelper library's TypefaceCollection (no registry serves the library):
// only the members this app calls, written from its callers. Holds one typeface per text style.
package com.norbsoft.typefacehelper;

import android.graphics.Typeface;
import android.util.SparseArray;

public class TypefaceCollection {

    private final SparseArray<Typeface> typefaces = new SparseArray<>();

    /** The typeface set for the style, else the one set for Typeface.NORMAL. */
    Typeface getTypeface(int style) {
        return typefaces.get(style, typefaces.get(Typeface.NORMAL));
    }

    public static class Builder {
        private final TypefaceCollection collection = new TypefaceCollection();

        public Builder set(int style, Typeface typeface) {
            collection.typefaces.put(style, typeface);
            return this;
        }

        public TypefaceCollection create() {
            return collection;
        }
    }
}
