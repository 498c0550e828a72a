/*
 * Picks a circle colour for a type: the document colour for the directory type, and the other
 * colour for everything else.
 */
package net.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.huge.file.manager.R;

final class ColorResolver {
    static int loadColor(Context context, String type) {
        return ContextCompat.getColor(context, ResourceStrings.MIME_DIRECTORY.equals(type) ? R.color.circle_document_color : R.color.circle_other_color);
    }
}
