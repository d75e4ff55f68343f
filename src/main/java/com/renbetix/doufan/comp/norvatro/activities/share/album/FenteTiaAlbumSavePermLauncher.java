/*
 * Asks for write-storage permission, then saves a list of bitmaps into the device image store. The
 * activity passed to the constructor registers a permission request with this object as its
 * callback. The caller then calls requestSave, and the images wait in pendingImages until the
 * result arrives. A refusal with no rationale to show opens a dialog whose listeners get this
 * launcher. A grant inserts each bitmap, reports the outcome in a toast and clears the pending
 * list.
 */
package com.renbetix.doufan.comp.norvatro.activities.share.album;

import com.common.util.ViewUtils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.util.List;

public class FenteTiaAlbumSavePermLauncher implements ActivityResultCallback<Boolean> {
    public Activity activity;
    public Context context;

    public ActivityResultLauncher<String> permissionLauncher;
    /**
     * Set by requestSave and read when the permission result comes back; a second call before then
     * replaces the first list.
     */
    public List<Bitmap> pendingImages;

    public FenteTiaAlbumSavePermLauncher(AppCompatActivity activity) {
        this.activity = activity;
        context = ViewUtils.getAppContext((Context) activity);
        // AndroidX accepts this registration only before the activity reaches STARTED, so the
        // launcher has to be built early in the activity's lifecycle.
        this.permissionLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                this
        );
    }

    public void requestSave(List<Bitmap> images) {
        pendingImages = images;
        permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onActivityResult(Boolean result) {
        boolean promptGoSetting = false;
        if (!result && !ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            promptGoSetting = true;

            // 如果权限被完全拒绝，不能再次弹出权限框，那么提示去设置开启
            new AlertDialog.Builder(activity)
                    .setTitle("权限说明")
                    .setMessage("需要您授权存储权限才能保存至相册")
                    .setPositiveButton("去授权", new FenteTiaAlbumPermAuthorizeListener(this))
                    .setNegativeButton("取消", new FenteTiaAlbumPermCancelClickListener(this))
                    .setOnCancelListener(new FenteTiaAlbumPermCancelListener(this))
                    .show();
        }

        if (promptGoSetting) {
            // Returning here skips the reset at the end, so pendingImages stays set while the
            // dialog, whose listeners hold this launcher, is open.
            return;
        }

        // A missing context, an empty list or a failed insert sets this to false. An insert that
        // throws is logged and the loop moves on, but the toast then reports failure.
        boolean saveResult = true;

        // A denial that can still show a rationale lands here: nothing is saved, no toast appears,
        // and only the pending list is cleared.
        if (result) {
            Context context_ = context;
            List<Bitmap> images = pendingImages;

            if (context_ != null && !ViewUtils.isEmpty(images)) {
                // Each bitmap is tried even after an earlier failure. With three images where the
                // second insert returns null, the first and third are still saved, the toast
                // reports failure and no scan broadcast is sent.
                for (int i = 0; i < images.size(); i++) {
                    try {
                        if (MediaStore.Images.Media.insertImage(context_.getContentResolver(), images.get(i), null, null) == null) {
                            saveResult = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        saveResult = false;
                    }
                }
            } else {
                saveResult = false;
            }

            if (saveResult) {
                // Errors from the broadcast are swallowed and do not change the success toast.
                try {
                    // 使用广播更新相册
                    context_.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM))));
                } catch (Exception e) {
                }

                ViewUtils.showToast(context, "保存成功");
            } else {
                ViewUtils.showToast(context, "保存失败，请重试");
            }
        }

        pendingImages = null;
    }
}
