/*
 * Tests ShoppingManager's buy and share actions from a signed-in MainActivity. The @Before step
 * signs in, builds and settles MainActivity, and drains its started intents, so that only intents
 * from the action under test remain. goods() takes an item by item_id from the backend's shop data
 * and parses it into GoodsItem, so each test works on the same JSON the server holds. The share
 * test then drives FenteTiaActivity through copying text, saving with nothing picked, and picking
 * two images to save. The last test registers FullAlbum as the MediaStore provider so the save
 * fails.
 */
package app.shop.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.CommonUtils;
import app.model.goods.GoodsItem;

import backend.BackendRule;

import com.google.gson.JsonObject;
import com.renbetix.doufan.R;
import com.renbetix.doufan.comp.buy.activities.share.FenteTiaActivity;
import com.renbetix.doufan.comp.main.activities.main.MainActivity;
import com.renbetix.doufan.comp.web.WebActivity;
import com.renbetix.doufan.host.HostAlbum;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileNotFoundException;
import java.util.Collections;

/**
 * Buying converts the goods into a rebate link and opens it; sharing opens the share page.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingManagerTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private MainActivity activity;
    private int userId;

    @Before
    public void signIn() {
        // The user id is kept because the expected rebate link carries it as its uid parameter.
        userId = backend.signInApp("alice").id;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        backend.settle();
        // getNextStartedActivity removes each intent it returns, so this empty loop clears the
        // queue of whatever MainActivity started on launch.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // only what the buy or share starts counts below
        }
    }

    @Test
    public void buyWithTheShopAppAbsentOpensTheRebateLinkInTheWebPage() {
        ShoppingManager.getInstance().openProduct(activity, goods("100023"));
        backend.settle();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        // The expected URL ends in uid set to the signed-in user's id, so the opened link is tied
        // to this user.
        assertEquals("https://union-click.jd.example/sku/100023?uid=" + userId, opened.getStringExtra("url"));
    }

    @Test
    public void buyWithNeitherAppNorWebLinkCopiesTheCommand() {
        ShoppingManager.getInstance().openProduct(activity, goods("E9xk2"));
        backend.settle();

        // Nothing is started for this item; the command text is copied to the clipboard instead,
        // and its copy must contain the goods title.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.contains("新鲜水果 赣南脐橙 5斤"));
        assertEquals("口令已复制，打开拼多多即可购买", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOpensTheSharePageWhoseTextsCopyAndPickedImagesSave() throws Exception {
        ShoppingManager.getInstance().shareProduct(activity, goods("640001"));
        backend.settle();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(FenteTiaActivity.class.getName(), share.getComponent().getClassName());
        // The write permission is granted before the page is built, so the save steps below reach
        // the album.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FenteTiaActivity page = Robolectric.buildActivity(FenteTiaActivity.class, share).setup().get();

        page.findViewById(R.id.shop_fentetia_origin_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the origin button must put exactly the origin action's content on the clipboard.
        assertEquals(page.shareStruct.getOriginAction().getContent(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        page.findViewById(R.id.shop_fentetia_image_save).performClick();
        // Saving with no image picked only shows the prompt toast.
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());

        RecyclerView images = page.findViewById(R.id.shop_fentetia_image_list);
        // Measuring at 1080 wide and laying out by hand creates the list's child views, so the
        // first two images exist and can be tapped.
        images.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        images.layout(0, 0, 1080, 1920);
        images.getChildAt(0).performClick();
        images.getChildAt(1).performClick();
        // the picked images are fetched from the stand-in on Glide's threads
        java.util.List<String> urls = page.shareStruct.getImageAction().getImages();
        long end = System.currentTimeMillis() + 10000;
        // Polls the main looper every 10 ms for up to 10 seconds, until ShareManager holds bitmaps
        // for both picked URLs. This is needed because they are fetched on Glide's threads.
        while ((page.getShareManager().getBitmap(urls.get(0)) == null || page.getShareManager().getBitmap(urls.get(1)) == null)
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        page.findViewById(R.id.shop_fentetia_image_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Counts the inserts the resolver shadow recorded under the external images URI. Two
        // picked images must give exactly two inserts.
        long saved = shadowOf(page.getContentResolver()).getInsertStatements().stream()
                .filter(s -> s.getUri().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())).count();
        assertEquals(2, saved);
    }

    /** An album that cannot take the file, as when the storage is full. */
    public static class FullAlbum extends HostAlbum {
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            throw new FileNotFoundException("no space left on device");
        }
    }

    @Test
    public void savingIntoAFullAlbumSaysItFailed() {
        // Registering FullAlbum under MediaStore.AUTHORITY sends the page's MediaStore writes to
        // it. The page is built without an intent, because only the save path is under test.
        Robolectric.setupContentProvider(FullAlbum.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FenteTiaActivity page = Robolectric.buildActivity(FenteTiaActivity.class).setup().get();

        // Calls saveBitmaps directly with one 10 x 10 bitmap, which skips picking and downloading
        // images.
        page.getAlbumSaveLauncher().saveBitmaps(Collections.singletonList(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("保存失败，请重试", ShadowToast.getTextOfLatestToast());
    }

    private GoodsItem goods(String itemId) {
        // Searches the shop data's goods array in order. An unknown id ends in an AssertionError,
        // and a goods entry that fails to parse fails assertNotNull.
        for (com.google.gson.JsonElement e : backend.server.data("shop").getAsJsonArray("goods")) {
            JsonObject goods = e.getAsJsonObject();
            if (itemId.equals(goods.get("item_id").getAsString())) {
                GoodsItem item = CommonUtils.fromJson(goods.toString(), GoodsItem.class);
                assertNotNull(item);
                return item;
            }
        }
        throw new AssertionError("no goods " + itemId);
    }
}
