package androidx.activity;

import android.widget.EditText;

import java.text.DateFormat;
import java.util.Date;

/**
 * Small string helpers shared by the screens and their callbacks.
 */
public final class h_2 {

    /** The text followed by the number, e.g. a view id name such as "e7". */
    public static String h(String text, int number) {
        return text + number;
    }

    /** Now, in the given format. */
    public static String k(DateFormat format) {
        return format.format(new Date());
    }

    /** The field's text, trimmed. */
    public static String g(EditText field) {
        return field.getText().toString().trim();
    }

    public static StringBuilder l(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    public static String s(String first, String second) {
        return first + second;
    }
}
