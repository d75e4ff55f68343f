/*
 * Dialog button listener that dismisses the dialog and then calls CommonUtils.openAppSettings with
 * the activity held by the FenteTiaAlbumSavePermLauncher.
 */
package fentetia.album;

import app.common.CommonUtils;

import android.content.DialogInterface;

import com.renbetix.doufan.comp.buy.activities.share.album.FenteTiaAlbumSavePermLauncher;

public class AlbumSaveClickListener implements DialogInterface.OnClickListener {
    public final FenteTiaAlbumSavePermLauncher launcher;

    public AlbumSaveClickListener(FenteTiaAlbumSavePermLauncher launcher) {
        super();
        this.launcher = launcher;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        CommonUtils.openAppSettings(this.launcher.activity);
    }
}
