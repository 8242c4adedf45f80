/*
 * Takes one photo with the system camera into a file of the app. With "shouldCatting" the photo
 * goes on to TCropActivity; the result is RESULT_OK with "selectedpics", an ArrayList of one
 * TPicFile, as the gallery picker returns it.
 */
package com.lorvelia.media.takephoto;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.lorvelia.media.MediaConstants;
import com.lorvelia.media.selectpic.data.TPicFile;

import java.io.File;
import java.util.ArrayList;

/**
 * Has no layout. It only launches the camera, and optionally the crop screen, then relays the
 * result.
 */
public class TakePhotoActivity extends Activity {
    /** 与清单里的provider一致 */
    public static final String AUTHORITY_SUFFIX = ".media.fileprovider";
    /**
     * Both request codes are checked in onActivityResult. Crop results pass through unchanged.
     */
    private static final int CAMERA = 1;
    private static final int CROP = 101;
    /**
     * Saved across recreation so the path survives if the activity is killed while the camera is
     * open.
     */
    private String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the camera is already running, so it is not launched again. The saved path
        // waits for its result.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
            return;
        }
        File file = createPhotoFile();
        // The path is recorded before launching, because the camera writes into this file and
        // returns no path of its own.
        photoPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUri(file));
        // The URI grants let the camera app write to a FileProvider content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // With no camera app installed, the activity cancels at once instead of launching an
        // intent nothing can handle.
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        startActivityForResult(intent, CAMERA);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    private File createPhotoFile() {
        // Uses the app's external Pictures directory, and falls back to files/Pictures when
        // external storage is unavailable.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(getFilesDir(), "Pictures");
        }
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    private Uri getUri(File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(this, getPackageName() + AUTHORITY_SUFFIX, file);
        }
        return Uri.fromFile(file);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA) {
            File photo = photoPath == null ? null : new File(photoPath);
            // An empty file counts as a cancel, covering a camera that returns OK without writing.
            if (resultCode != RESULT_OK || photo == null || photo.length() == 0) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            // The crop screen reads this same file, and its result comes back under CROP.
            if (getIntent().getBooleanExtra(MediaConstants.SHOULDCATTING, false)) {
                Intent crop = new Intent(this, TCropActivity.class);
                crop.putExtra("picPath", photoPath);
                startActivityForResult(crop, CROP);
                return;
            }
            ArrayList<TPicFile> pics = new ArrayList<>();
            pics.add(new TPicFile(photoPath));
            Intent result = new Intent();
            result.putExtra("selectedpics", pics);
            setResult(RESULT_OK, result);
            finish();
        } else if (requestCode == CROP) {
            // Relays the crop screen's code and data as they are, whether OK or cancelled.
            setResult(resultCode, data);
            finish();
        }
    }
}
