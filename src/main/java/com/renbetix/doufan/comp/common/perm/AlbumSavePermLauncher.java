package com.renbetix.doufan.comp.common.perm;

import app.common.CommonUtils;
import app.dialog.CancelDialogListener;
import app.dialog.PermissionDialogListener;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Holds one bitmap while WRITE_EXTERNAL_STORAGE is requested, then writes it to the media store
 * when the result comes back and tells the listener whether it was saved (the one-image form of
 * FenteTiaAlbumSavePermLauncher).
 */
public class AlbumSavePermLauncher implements ActivityResultCallback<Boolean> {

    public Activity activity;
    public Context appContext;

    public ActivityResultLauncher<String> permissionLauncher;

    public Bitmap pendingBitmap;
    public SaveListener pendingListener;

    /**
     * Must be built while the activity is being created (before it is STARTED).
     */
    public AlbumSavePermLauncher(FragmentActivity activity) {
        this.activity = activity;
        this.appContext = CommonUtils.getAppContext(activity);
        this.permissionLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.RequestPermission(), this);
    }

    /**
     * Must be built before the fragment is past CREATED (e.g. from onViewCreated).
     */
    public AlbumSavePermLauncher(Fragment fragment) {
        this.activity = fragment.getActivity();
        this.appContext = CommonUtils.getAppContext(activity);
        this.permissionLauncher = fragment.registerForActivityResult(
                new ActivityResultContracts.RequestPermission(), this);
    }

    /**
     * Replaces any bitmap that is still pending, so a second call before the result arrives
     * saves only the newer one.
     */
    public void save(Bitmap bitmap, SaveListener listener) {
        this.pendingBitmap = bitmap;
        this.pendingListener = listener;
        this.permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onActivityResult(Boolean isGranted) {
        // Permission permanently denied: explain and offer to open the settings
        if (!isGranted && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Dialog dialog = new AlertDialog.Builder(activity)
                    .setTitle("权限说明")
                    .setMessage("需要您授权存储权限才能保存至相册")
                    .setPositiveButton("去授权", new PermissionDialogListener(this))
                    .setNegativeButton("取消", new CancelDialogListener(this))
                    .create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else if (isGranted) {
            boolean saved = false;
            if (appContext != null && pendingBitmap != null) {
                try {
                    saved = MediaStore.Images.Media.insertImage(appContext.getContentResolver(), pendingBitmap, null, null) != null;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (pendingListener != null) {
                pendingListener.onSaved(saved);
            }
        }
        this.pendingBitmap = null;
        this.pendingListener = null;
    }

    public interface SaveListener {
        void onSaved(boolean ok);
    }
}
