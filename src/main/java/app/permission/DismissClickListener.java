/*
 * Dialog button handler that only dismisses the dialog; the manager argument is not kept.
 */
package app.permission;

public class DismissClickListener implements android.content.DialogInterface.OnClickListener {

    public DismissClickListener(PermissionManager manager) {

    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
