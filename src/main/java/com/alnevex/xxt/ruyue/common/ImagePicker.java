/*
 * Captures, picks, crops and compresses images on behalf of an Activity, a support Fragment or a
 * platform Fragment. takePhoto (request code 11) and pickImage (22) start external activities. The
 * caller's onActivityResult then forwards to handleCameraResult, onPickResult or startCrop, and
 * forwards a crop result (cropRequestCode, 55) to handleCropResult. Static fields carry the camera
 * file and URI and the crop output path from the launching call to its result handler, so a
 * handler only works after its matching launch in the same process. Each result path compresses
 * with Luban at gear 3 and reports start, bitmap or error through ImagePickCallback.
 */
package com.alnevex.xxt.ruyue.common;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;

import com.alnevex.nutil.PermissionDispatcher.PermissionDispatcher;
import com.alnevex.nutil.cache.CacheUtils;
import com.alnevex.xxt.ruyue.App;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

public class ImagePicker {
    private static final String TAG = ImagePicker.class.getSimpleName();
    /**
     * Output file of the last crop started by startCrop. handleCropResult compresses this file and
     * does nothing while the value is empty.
     */
    private static String cropedImagePath;
    /**
     * Request code used to start the crop activity and matched by handleCropResult. pickImage's
     * permission request also passes 55.
     */
    private static int cropRequestCode = 55;
    /**
     * Set by takePhoto to the file the camera writes into. handleCameraResult ignores results
     * while this is empty.
     */
    private static String cameraImagePath;
    /**
     * URI given to the camera as EXTRA_OUTPUT. startCrop reuses it as the crop input for request
     * code 11.
     */
    private static Uri cameraImageUri;

    /**
     * Launches the camera with request code 11 so that it writes into a new JPEG in the current
     * activity's external cache dir, named by System.currentTimeMillis().
     */
    public static void takePhoto(Object caller) {
        // Throws IllegalArgumentException for an unsupported caller before any static state is
        // changed.
        checkCaller(caller);

        // Without a camera app the capture intent is not started.
        if (!hasCameraApp()) {
            return;
        }

        File image = new File(App.getInstance().getCurrentActivity().getExternalCacheDir(),
                System.currentTimeMillis() + ".jpg");
        final Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraImageUri = FileProvider.getUriForFile(App.getInstance().getCurrentActivity(),
                    "com.alnevex.xxt.ruyue.fileprovider",
                    image);
            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            cameraImageUri = Uri.fromFile(image);
        }
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        // Recorded before launch so that handleCameraResult can find the photo when the result
        // comes back.
        cameraImagePath = image.getPath();

        // The result arrives in the caller's own onActivityResult, which has to forward it to
        // handleCameraResult or startCrop.
        if (caller instanceof Activity) {
            ((Activity) caller).startActivityForResult(cameraIntent, 11);
        } else if (caller instanceof Fragment) {
            ((Fragment) caller).startActivityForResult(cameraIntent, 11);
        } else if (caller instanceof android.app.Fragment) {
            ((android.app.Fragment) caller).startActivityForResult(cameraIntent, 11);
        }
    }

    /**
     * Opens the gallery picker with request code 22 when WRITE_EXTERNAL_STORAGE is already
     * granted. Otherwise it only requests that permission with code 55, and nothing here retries
     * the pick afterwards.
     */
    public static void pickImage(Object caller) {
        checkCaller(caller);

        if (PermissionDispatcher.hasPermissions(App.getInstance().getCurrentActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            final Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");

            if (caller instanceof Activity) {
                ((Activity) caller).startActivityForResult(intent, 22);
            } else if (caller instanceof Fragment) {
                ((Fragment) caller).startActivityForResult(intent, 22);
            } else if (caller instanceof android.app.Fragment) {
                ((android.app.Fragment) caller).startActivityForResult(intent, 22);
            }
        } else {
            PermissionDispatcher.requestPermissions(caller, null, 55, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Acts only on an OK result with code 22. It resolves a file path from the returned URI,
     * compresses that file and passes the decoded bitmap to the callback. Any other code, or a
     * cancelled result, produces no callback at all.
     */
    public static void onPickResult(final Context context, final int requestCode, final int resultCode, Intent data, final ImagePickCallback callback) {
        if (resultCode == Activity.RESULT_OK) {
            String path = null;
            if (requestCode == 22) {
                // KitKat and later can return document-provider URIs, which getPathFromIntent
                // unpacks. Earlier versions query the returned URI directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    path = getPathFromIntent(context, data);
                } else {
                    path = getPathFromUri(context, data);
                }
                // If no path can be resolved, the callback receives an error instead.
                if (path == null) {
                    callback.onImageError(requestCode, new IOException("No file path for picked image"));
                    return;
                }
                // onStart, onSuccess and onError all report back with the original request code,
                // so one callback can serve several flows.
                top.zibin.luban.Luban.get(context).load(new File(path))
                        .putGear(3)
                        .setCompressListener(new top.zibin.luban.OnCompressListener() {
                            @Override public void onStart() {
                                callback.onImageStart(requestCode);
                            }
                            @Override public void onSuccess(File file) {
                                // BitmapFactory.decodeFile returns null for a file it cannot
                                // decode, so onImageReady may receive a null bitmap.
                                callback.onImageReady(requestCode, BitmapFactory.decodeFile(file.getPath()));
                            }

                            @Override public void onError(Throwable e) {
                                callback.onImageError(requestCode, e);
                            }
                        }).launch();
            }
        }
    }

    /**
     * Maps the picked URI to a file path according to its kind: media-provider document, downloads
     * document, generic content URI or file URI. Any other kind, and a downloads id that is not
     * numeric, yields null.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static String getPathFromIntent(Context context, Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Media document ids have the form type:number. For example, image:42 gives the id
                // 42 and the selection _id=42.
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id;

                imagePath = queryFilePath(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Download document ids are parsed as numbers; a non-numeric id leaves the path
                // unresolved.
                try {
                    // Appends the numeric id (for example 17) as the last path segment of the
                    // public downloads URI before querying it.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),Long.valueOf(docId));

                    imagePath = queryFilePath(context, contentUri, null);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            imagePath = queryFilePath(context, uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            imagePath = uri.getPath();
        }

        return imagePath;
    }

    /**
     * Returns the DATA column of the first row the query returns. It returns null when the query
     * yields no cursor or no rows, and closes the cursor before returning.
     */
    private static String queryFilePath(Context context, Uri contentUri, String selection) {
        String path = null;
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(contentUri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Pre-KitKat path: the picked URI is queried as it is, with no selection.
     */
    private static String getPathFromUri(Context context, Intent data) {
        Uri contentUri = data.getData();
        return queryFilePath(context, contentUri, null);
    }

    /**
     * Acts only on an OK result with code 11 after takePhoto has set cameraImagePath. It
     * compresses that photo, copies the compressed file to outputImagePath, and then decodes the
     * copy, adds it to the gallery and reports the bitmap.
     */
    public static void handleCameraResult(final Context context, final String outputImagePath,
                                          final int requestCode, int resultCode, final ImagePickCallback callback) {
        if (resultCode == Activity.RESULT_OK && requestCode == 11 && !TextUtils.isEmpty(cameraImagePath)) {

            top.zibin.luban.Luban.get(context)
                    .load(new File(cameraImagePath))
                    .putGear(3)
                    .setCompressListener(new top.zibin.luban.OnCompressListener() {
                        @Override public void onStart() {
                            callback.onImageStart(requestCode);
                        }

                        @Override public void onSuccess(File file) {
                            File outputFile = new File(outputImagePath);
                            try {
                                // A failed copy is only printed. Decoding then reads whatever is
                                // at outputImagePath, which can give a null bitmap.
                                CacheUtils.copyFile(file.getPath(), outputFile.getPath());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Bitmap bitmap = BitmapFactory.decodeFile(outputFile.getPath());
                            // The gallery insert and scan broadcast happen before onImageReady is
                            // called.
                            saveToGallery(outputFile, bitmap, context);
                            callback.onImageReady(requestCode, bitmap);

                        }

                        @Override public void onError(Throwable e) {
                            callback.onImageError(requestCode, e);
                        }
                    }).launch();

        }
    }

    /**
     * Inserts the bitmap into MediaStore with an empty title and description, then broadcasts a
     * media-scan request for the file. From Android N the file is sent as a FileProvider URI with
     * a read grant.
     */
    private static void saveToGallery(File file, Bitmap bitmap, Context context) {
        MediaStore.Images.Media.insertImage(context.getContentResolver(),
                bitmap, "", "");

        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(App.getInstance().getCurrentActivity(),
                    "com.alnevex.xxt.ruyue.fileprovider",
                    file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    /**
     * Called with a camera (11) or gallery (22) result. It starts the system crop action with a
     * 1:1 aspect, asks for a JPEG written to a new cache file, and uses cropRequestCode as the
     * request code. Other codes and non-OK results do nothing.
     */
    public static void startCrop(Object caller, int requestCode, int resultCode, Intent data) {
        if ((requestCode == 11 || requestCode == 22) && resultCode == Activity.RESULT_OK) {
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            // Gallery input comes from the result intent. Camera input comes from the URI saved by
            // takePhoto, because the photo was written to EXTRA_OUTPUT.
            if (requestCode == 22) {
                cropIntent.setDataAndType(data.getData(), "image/*");
            }
            if (requestCode == 11) {
                cropIntent.setDataAndType(cameraImageUri, "image/*");
            }
            cropIntent.putExtra("crop", "true");
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);
            cropIntent.putExtra("scale", true);

            File image = new File(App.getInstance().getCurrentActivity().getExternalCacheDir(),
                    System.currentTimeMillis() + ".jpg");

            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(App.getInstance().getCurrentActivity(),
                        "com.alnevex.xxt.ruyue.fileprovider",
                        image);
                cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // Grant flags on an intent cover its data URI. The output URI is therefore granted
                // explicitly, for read and write, to every activity that matches the crop intent.
                List<ResolveInfo> resInfoList = App.getInstance().getCurrentActivity().getPackageManager()
                        .queryIntentActivities(cropIntent, PackageManager.MATCH_DEFAULT_ONLY);

                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    App.getInstance().getCurrentActivity().grantUriPermission(packageName, uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
            } else {
                uri = Uri.fromFile(image);
            }
            // Stored so that handleCropResult can find the crop output.
            cropedImagePath = image.getPath();
            cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

            // With return-data false, the cropper is asked to write the result to EXTRA_OUTPUT
            // instead of returning a bitmap in the result intent.
            cropIntent.putExtra("return-data", false);
            cropIntent.putExtra("noFaceDetection", true);
            int requestCode2 = cropRequestCode;
            // When no installed activity handles the crop action, nothing is launched and
            // handleCropResult never runs for this image. cropedImagePath has already been
            // overwritten at this point.
            if (cropIntent.resolveActivity(App.getInstance().getCurrentActivity().getPackageManager()) == null) {
                return;
            }

            if (caller instanceof Activity) {
                ((Activity) caller).startActivityForResult(cropIntent, requestCode2);
            } else if (caller instanceof Fragment) {
                ((Fragment) caller).startActivityForResult(cropIntent, requestCode2);
            } else if (caller instanceof android.app.Fragment) {
                ((android.app.Fragment) caller).startActivityForResult(cropIntent, requestCode2);
            }
        }
    }

    /**
     * Works like handleCameraResult, but on the crop output. It acts only on an OK result whose
     * code equals cropRequestCode while cropedImagePath is set.
     */
    public static void handleCropResult(final Context context, final String outputImagePath, final int requestCode, int resultCode, Intent data, final ImagePickCallback callback) {

        if (resultCode == Activity.RESULT_OK && requestCode == cropRequestCode && !TextUtils.isEmpty(cropedImagePath)) {

            top.zibin.luban.Luban.get(context)
                    .load(new File(cropedImagePath))
                    .putGear(3)
                    .setCompressListener(new top.zibin.luban.OnCompressListener() {
                        @Override public void onStart() {
                            callback.onImageStart(requestCode);
                        }

                        @Override public void onSuccess(File file) {
                            File outputFile = new File(outputImagePath);
                            try {
                                CacheUtils.copyFile(file.getPath(), outputFile.getPath());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Bitmap bitmap = BitmapFactory.decodeFile(outputFile.getPath());
                            saveToGallery(outputFile, bitmap, context);
                            callback.onImageReady(requestCode, bitmap);

                        }

                        @Override public void onError(Throwable e) {
                            callback.onImageError(requestCode, e);
                        }
                    }).launch();

        }
    }

    /**
     * Accepts an Activity, a support Fragment, or a platform Fragment only on API 23 (M) or later.
     * An older platform Fragment gets its own message, and any other object gets the generic one.
     */
    private static void checkCaller(Object caller) {
        boolean isActivity = caller instanceof Activity;
        boolean isSupportFragment = caller instanceof Fragment;
        boolean isFragmentAvailable = caller instanceof android.app.Fragment && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);

        if (!isSupportFragment && !isActivity && !isFragmentAvailable) {
            if (caller instanceof android.app.Fragment) {
                throw new IllegalArgumentException("Target SDK needs to be greater than 23 if caller is android.app.Fragment");
            }

            throw new IllegalArgumentException("Caller must be an Activity or a Fragment.");
        }
    }

    /**
     * True when at least one activity resolves ACTION_IMAGE_CAPTURE with MATCH_DEFAULT_ONLY.
     */
    private static boolean hasCameraApp() {
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        return App.getInstance().getCurrentActivity().getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                .size() > 0;
    }

    /**
     * Encodes the bitmap as PNG, then as Base64 with every '+' replaced by '-'. It returns null
     * for a null bitmap or on IOException. PNG is lossless, so the quality value 90 has no effect.
     * Base64.DEFAULT output keeps its line breaks every 76 characters.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, baos);

                // toByteArray still works after close, because closing a ByteArrayOutputStream
                // leaves its buffer intact. The same holds for the second close in finally.
                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT).replace("+", "-");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return result;
    }

    /**
     * Receives one compression run: onImageStart when it begins, then either onImageReady with the
     * decoded bitmap or onImageError. The requestCode tells apart camera (11), gallery (22) and
     * crop results.
     */
    public interface ImagePickCallback {
        void onImageStart(int requestCode);
        void onImageReady(int requestCode, Bitmap bitmap);
        void onImageError(int requestCode, Throwable e);
    }
}
