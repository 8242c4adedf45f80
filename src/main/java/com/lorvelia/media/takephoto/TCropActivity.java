/*
 * Crops the picture at "picPath" to its centre square (at most MAX_SIZE pixels a side), shows it,
 * and on "ok" saves it as a JPEG in the cache and returns RESULT_OK with "selectedpics", an
 * ArrayList of that one TPicFile. Back cancels.
 */
package com.lorvelia.media.takephoto;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.lorvelia.media.R;
import com.lorvelia.media.selectpic.data.TPicFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The crop happens once, in onCreate. The ok click only writes the already-cropped bitmap.
 */
public class TCropActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The side length of the output square, in pixels. Larger squares are scaled down to exactly
     * this size.
     */
    public static final int MAX_SIZE = 800;
    /**
     * Set in onCreate. When it is null the activity finishes at once, so onClick never sees it
     * null.
     */
    private Bitmap cropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        setTitle("裁剪");
        cropped = cropSquare(getIntent().getStringExtra("picPath"));
        // A null result covers a missing path, an unreadable file and a failed decode. All of them
        // cancel.
        if (cropped == null) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The image view is looked up inside cropLayout, not on the root.
        ImageView img = (ImageView) findViewById(R.id.cropLayout).findViewById(R.id.img);
        img.setImageBitmap(cropped);
        findViewById(R.id.ok).setOnClickListener(this);
    }

    /** 取图片中间的正方形 */
    static Bitmap cropSquare(String path) {
        // The first decode reads only the bounds. A side of 0 or less means the file could not be
        // read as an image.
        if (path == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.min(options.outWidth, options.outHeight);
        if (side <= 0) return null;
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles the sample size while halving once more still leaves at least MAX_SIZE. Example:
        // side 3000 stops at 2 because 3000/4 = 750, decoding about 1500 pixels, which are then
        // scaled to 800. Side 1000 stays at 1.
        while (side / (options.inSampleSize * 2) >= MAX_SIZE) {
            options.inSampleSize *= 2;
        }
        Bitmap source = BitmapFactory.decodeFile(path, options);
        if (source == null) return null;
        // The decoded size is measured again because sampling can round the bounds read earlier.
        int s = Math.min(source.getWidth(), source.getHeight());
        // Centres the square. Example: 1500x2000 gives s = 1500 at x 0, y 250.
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - s) / 2, (source.getHeight() - s) / 2, s, s);
        if (s > MAX_SIZE) {
            square = Bitmap.createScaledBitmap(square, MAX_SIZE, MAX_SIZE, true);
        }
        return square;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ok) {
            // Each save gets a new timestamped file in the cache directory, so earlier crops are
            // not overwritten.
            File out = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
            // try-with-resources closes the stream even when compress or writing fails. JPEG
            // quality is 90.
            try (FileOutputStream stream = new FileOutputStream(out)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            } catch (IOException e) {
                Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
                return;
            }
            ArrayList<TPicFile> pics = new ArrayList<>();
            pics.add(new TPicFile(out.getAbsolutePath()));
            // Returns the same "selectedpics" key and list type that TakePhotoActivity forwards.
            setResult(RESULT_OK, new android.content.Intent().putExtra("selectedpics", pics));
            finish();
        }
    }
}
