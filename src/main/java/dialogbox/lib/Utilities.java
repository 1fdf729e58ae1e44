/*
 * Builds and shows a title-less dialog that asks the player to rate the app. The accept button
 * sends a view intent for the store page of the calling context's package and then dismisses the
 * dialog. The cancel button only dismisses it.
 */
package dialogbox.lib;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The rate dialog: Accept opens the game's store page, Cancel only closes the dialog.
 */
public class Utilities {

    /**
     * The context is captured by the accept listener and used to start the store activity, so it
     * must be able to start activities.
     */
    public static void rateMe(final Context context) {
        final Dialog dlg = new Dialog(context);
        // The title feature is requested before setContentView because Android rejects window
        // feature requests once content has been added.
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.setContentView(R.layout.dialog);
        ((ImageView) dlg.findViewById(R.id.dialogbox_idpicture)).setImageResource(R.drawable.ic_launcher);
        ((TextView) dlg.findViewById(R.id.dialogbox_description)).setText("Do you like this game?");
        ((TextView) dlg.findViewById(R.id.dialogbox_descriptionLower)).setText("Please, rate it!");

        dlg.findViewById(R.id.btn_confirmdialog_accept).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + context.getPackageName())));
                dlg.dismiss();
            }
        });
        dlg.findViewById(R.id.btn_confirmdialog_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.show();
    }
}
