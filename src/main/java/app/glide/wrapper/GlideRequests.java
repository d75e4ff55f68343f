package app.glide.wrapper;

import app.common.j;
import app.common.l;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import android.content.Context;

public class GlideRequests extends l {

    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // b and c are the inherited Glide instance and context.
    @NonNull
    @CheckResult
    @Override
    public j a(@NonNull Class resourceClass) {
        // Every builder made here is a GlideRequestBuilder, and the casts in b() and c() rely on
        // that.
        return new GlideRequestBuilder<>(b, this, resourceClass, c);
    }

    @NonNull
    @CheckResult
    @Override
    public j b() {
        return (GlideRequestBuilder) a(Bitmap.class).apply(l.a_5);
    }

    @NonNull
    @CheckResult
    @Override
    public j c() {
        return (GlideRequestBuilder) a(Drawable.class);
    }

    @Override
    public void a(@NonNull a.c.a.g.b_2 toSet) {
        // Options are always stored as GlideRequestOptions. Any other kind is first applied onto a
        // fresh GlideRequestOptions.
        if (toSet instanceof GlideRequestOptions) {
            super.a(toSet);

        } else {
            a.c.a.g.b_2 requestOptions = new GlideRequestOptions().apply(toSet);
            super.a(requestOptions);
        }
    }
}
