/*
 * Sets R.drawable.cursor as a text view's cursor. setTextCursorDrawable exists only from API 29,
 * so callers must check the API level first.
 */
package textcompat;

import android.widget.TextView;

import com.mitetec.altitude.R;

/**
 * API 29 and later: the public setter for a text field's cursor drawable.
 */
public final class CursorHelper {

    public static void applyCursorDrawable(TextView textView) {
        textView.setTextCursorDrawable(R.drawable.cursor);
    }
}
