package com.renbetix.doufan.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Host stand-in, the device's album: a small MediaStore provider (authority "media") that keeps the
 * images the app saves (insert, write through openFile, update, delete, query) as files in a
 * temporary folder, so that a save really puts an image in the album.
 */
public class HostAlbum extends ContentProvider {

    /** One saved item: its columns and its file. */
    public static class Item {
        public final long id;
        public final ContentValues values = new ContentValues();
        public final File file;

        Item(long id, File file) {
            this.id = id;
            this.file = file;
        }

        public boolean isImage() {
            String mime = values.getAsString(MediaStore.MediaColumns.MIME_TYPE);
            Integer pending = values.getAsInteger(MediaStore.MediaColumns.IS_PENDING);
            return mime != null && mime.startsWith("image/") && (pending == null || pending == 0)
                    && file.length() > 0;
        }
    }

    /** What the album holds, oldest first (one album per run). */
    public static final Map<Long, Item> items = new LinkedHashMap<>();
    private static long nextId = 1;
    private static File folder;

    /** The finished images in the album. */
    public static synchronized List<Item> images() {
        List<Item> out = new ArrayList<>();
        for (Item item : items.values()) {
            if (item.isImage()) {
                out.add(item);
            }
        }
        return out;
    }

    public static synchronized void clear() {
        items.clear();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    private static synchronized File folder() throws IOException {
        if (folder == null) {
            folder = Files.createTempDirectory("host-album").toFile();
            folder.deleteOnExit();
        }
        return folder;
    }

    private static Item item(Uri uri) {
        try {
            return items.get(ContentUris.parseId(uri));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The uri argument is ignored: every item is filed as an image, with a file IMG_<id>.jpg and a
     * uri under the images collection, whereas MediaStore files an insert in the collection its
     * uri names.
     */
    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        try {
            long id = nextId++;
            Item item = new Item(id, new File(folder(), "IMG_" + id + ".jpg"));
            if (values != null) {
                item.values.putAll(values);
            }
            item.values.put(MediaStore.MediaColumns._ID, id);
            item.values.put(MediaStore.MediaColumns.DATA, item.file.getPath());
            items.put(id, item);
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Item item = item(uri);
        if (item == null) {
            throw new FileNotFoundException(String.valueOf(uri));
        }
        return ParcelFileDescriptor.open(item.file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // The selection and selectionArgs are ignored, unlike MediaStore, which applies them. Any
        // values given are merged in, and 1 is returned whether or not anything changed.
        Item item = item(uri);
        if (item == null || values == null) {
            return 0;
        }
        item.values.putAll(values);
        return 1;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        // The selection is ignored here, unlike MediaStore, which applies it.
        Item item = item(uri);
        if (item == null) {
            return 0;
        }
        items.remove(item.id);
        item.file.delete();
        return 1;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        // The projection, selection, selectionArgs and sortOrder are ignored, unlike MediaStore,
        // which applies them. The cursor always has these four columns, with rows in insertion
        // order.
        String[] columns = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
        MatrixCursor cursor = new MatrixCursor(columns);
        Item only = item(uri);
        for (Item item : items.values()) {
            if (item.isImage() && (only == null || only == item)) {
                cursor.addRow(new Object[] {item.id, item.values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME),
                        item.values.getAsString(MediaStore.MediaColumns.MIME_TYPE), item.file.getPath()});
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        Item item = item(uri);
        return item == null ? null : item.values.getAsString(MediaStore.MediaColumns.MIME_TYPE);
    }
}
