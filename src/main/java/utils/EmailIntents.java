package utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class EmailIntents {

    private EmailIntents() {
    }

    /** Opens the user's choice of e-mail app with a message to the address; nothing without a context. */
    public static void sendEmail(Context context, String address, String title) {
        if (context == null) {
            return;
        }
        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (address == null ? "" : address)));
        Intent chooser = Intent.createChooser(email, title);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
