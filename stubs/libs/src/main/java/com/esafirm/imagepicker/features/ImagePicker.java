package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.esafirm.imagepicker.model.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the esafirm image picker's ImagePicker (that library is served by no registry here).
 * The pick is handed to the system: its document/gallery picker, with the camera offered beside it
 * when showCamera is set. The system picker shows its own folders, so folderMode and the folder
 * title change nothing; the image title is the chooser's title. getImages turns the result into
 * files the caller reads by path: a picked document is copied into the app's cache, and a camera
 * shot is saved in imageDirectory under the app's pictures folder.
 */
public class ImagePicker {
    /** The application context of the picker started last; getImages writes its files with it. */
    private static Context context;
    private static String cameraDirectory = "Camera";

    private final Activity activity;
    private boolean single;
    private boolean showCamera;
    private String imageTitle;
    private String imageDirectory = cameraDirectory;

    private ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static ImagePicker create(Activity activity) {
        return new ImagePicker(activity);
    }

    /** ALL, the one mode, returns the picked images to the caller. */
    public ImagePicker returnMode(ReturnMode returnMode) {
        return this;
    }

    public ImagePicker folderMode(boolean folderMode) {
        return this;
    }

    public ImagePicker toolbarFolderTitle(String title) {
        return this;
    }

    public ImagePicker toolbarImageTitle(String title) {
        this.imageTitle = title;
        return this;
    }

    public ImagePicker single() {
        this.single = true;
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public ImagePicker imageDirectory(String directory) {
        this.imageDirectory = directory;
        return this;
    }

    /** Opens the system picker; the result comes to the activity's onActivityResult with requestCode. */
    public void start(int requestCode) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !single);
        Intent chooser = Intent.createChooser(pick, imageTitle);
        if (showCamera) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        context = activity.getApplicationContext();
        cameraDirectory = imageDirectory;
        activity.startActivityForResult(chooser, requestCode);
    }

    /** The images of a picker result, in the order picked; one that cannot be read is left out. */
    public static List<Image> getImages(Intent data) {
        List<Image> images = new ArrayList<>();
        if (data == null) {
            return images;
        }
        Bitmap shot = data.getParcelableExtra("data");
        if (shot != null) {
            File directory = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), cameraDirectory);
            directory.mkdirs();
            File file = new File(directory, "IMG_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                shot.compress(Bitmap.CompressFormat.JPEG, 95, out);
                images.add(new Image(file.getPath()));
            } catch (IOException ignored) {
            }
            return images;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (int i = 0; i < uris.size(); i++) {
            String path = readableCopy(uris.get(i), i);
            if (path != null) {
                images.add(new Image(path));
            }
        }
        return images;
    }

    private static String readableCopy(Uri uri, int index) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }
}
