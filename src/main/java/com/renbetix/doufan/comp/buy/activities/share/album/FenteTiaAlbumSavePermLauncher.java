/*
 * Saves a list of bitmaps to the device image gallery after asking for permission to write to
 * storage. saveBitmaps keeps the list in pendingBitmaps and starts the permission request. The
 * result comes back to onActivityResult, which the constructor registered as this object's
 * callback. If permission is permanently refused, a dialog is shown whose buttons are handled by
 * listener classes that receive this instance. If permission is granted, each bitmap is inserted
 * through MediaStore and a success or failure toast follows.
 */
package com.renbetix.doufan.comp.buy.activities.share.album;

import app.common.CommonUtils;
import fentetia.album.AlbumDismissListener;
import fentetia.album.AlbumSaveClickListener;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.Collection;
import java.util.List;

/**
 * Acts as its own permission-result callback, so the pending list and the result handling live in
 * the same object.
 */
public class FenteTiaAlbumSavePermLauncher implements ActivityResultCallback<Boolean> {

    public Activity activity;
    public Context appContext;

    public ActivityResultLauncher<String> permissionLauncher;

    public List<Bitmap> pendingBitmaps;

    public String messagePrefix;

    /**
     * registerForActivityResult must run before the activity reaches STARTED, so this object has
     * to be built early, for example during onCreate.
     */
    public FenteTiaAlbumSavePermLauncher(FragmentActivity activity) {
        this.activity = activity;
        this.appContext = CommonUtils.getAppContext(activity);

        this.permissionLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                this
        );
    }

    /**
     * A second call before the result arrives replaces the list, so only the latest list gets
     * saved.
     */
    public void saveBitmaps(List<Bitmap> bitmaps){
        this.pendingBitmaps = bitmaps;
        this.permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onActivityResult(Boolean isGranted) {
        // When this flag is set the method returns before pendingBitmaps is cleared, so the list
        // is still held while the dialog is on screen.
        boolean hadGrantedFailedDialog = false;
        // Permission permanently denied: explain and offer to open the settings
        if(!isGranted && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Dialog dialog = new AlertDialog.Builder(activity)
                    .setTitle("权限说明")
                    .setMessage("需要您授权存储权限才能保存至相册")
                    .setPositiveButton("去授权", new AlbumSaveClickListener(this))
                    .setNegativeButton("取消", new AlbumDismissListener(this))
                    .create();
            // Both flags stop the dialog from being dismissed without a button press, so one of
            // the two listeners always handles it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            hadGrantedFailedDialog = true;
        }
        if(hadGrantedFailedDialog) {
            return;
        }

        // A refusal where a rationale could still be shown takes neither branch, shows nothing and
        // only clears the pending list.
        if(isGranted) {
            Context context = appContext;
            List<Bitmap> bitmaps = pendingBitmaps;

            boolean hasInsertedResult = true;
            // A null context or a null or empty list counts as a failure and shows the failure
            // toast.
            if(context != null && !CommonUtils.isCollectionEmpty((Collection<?>) bitmaps)) {
                for(int i = 0; i < bitmaps.size(); i++) {
                    try {
                        // If one image fails, it is logged and the loop moves on to the next.
                        if (MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmaps.get(i), null, null) == null) {
                            // One failed insert makes the whole batch report failure even though
                            // the others were saved: with three bitmaps where only the second
                            // fails, two are saved and the failure toast is shown.
                            hasInsertedResult = false;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        hasInsertedResult = false;
                    }
                }
            } else {
                hasInsertedResult = false;
            }

            // The success toast depends on having a context and a non-empty list, and on every
            // insert succeeding.
            if(hasInsertedResult) {
                Context broadcastContext = appContext;
                try {
                    // Asks the media scanner to rescan the DCIM directory; exceptions are
                    // swallowed, so the success toast still appears.
                    broadcastContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM))));
                }catch(Exception ex) {
                }

                // messagePrefix is checked first, with the fixed success text as the fallback when
                // it is empty.
                String message = CommonUtils.defaultIfEmpty(messagePrefix, "保存成功");
                CommonUtils.showToast(appContext, message, Gravity.NO_GRAVITY, 0, 0);
            }else{
                String messagePrefix2 = "保存失败，请重试";
                CommonUtils.showToast(appContext, messagePrefix2, Gravity.NO_GRAVITY, 0, 0);
            }
        }

        // Drops the bitmap references so the images can be freed once they are handled.
        this.pendingBitmaps = null;
    }
}
