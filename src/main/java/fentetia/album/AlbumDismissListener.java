/*
 * Dialog button listener whose only action is to dismiss the dialog, whichever button index is
 * passed.
 */
package fentetia.album;

import android.content.DialogInterface;

import com.renbetix.doufan.comp.buy.activities.share.album.FenteTiaAlbumSavePermLauncher;

public class AlbumDismissListener implements DialogInterface.OnClickListener {
    public AlbumDismissListener(FenteTiaAlbumSavePermLauncher launcher) {
        super();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
