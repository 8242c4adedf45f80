/*
 * Tests the picture picker against a fake media provider registered under the "media" authority.
 * open seeds three JPEG files in the app cache, clears the shared selection store, launches the
 * picker from an app screen and waits until the grid shows a camera tile plus the three images;
 * cell lays out the RecyclerView so a position's view holder exists before it is clicked. The
 * tests cover selection, preview and camera navigation, the returned "selectedpics" list, the pick
 * limit and folder grouping, and a single pick going through crop to the profile's avatar upload.
 * State shared between tests sits in the static Images.files list and the MediaManager singleton,
 * and open resets both.
 */
package com.lorvelia.media.selectpic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorvelia.media.MediaLauncherImpl;
import com.lorvelia.media.MediaManager;
import com.lorvelia.media.R;
import com.lorvelia.media.selectpic.data.PicFolder;
import com.lorvelia.media.selectpic.data.TPicFile;
import com.lorvelia.media.takephoto.TCropActivity;
import com.lorvelia.wireless.designroot.AppTestSupport;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.ui.pic.PicJobsTest;
import com.lorvelia.wireless.designroot.ui.user.TUserInfoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The picture picker: the device's images by folder, limit, preview, camera, crop. */
@RunWith(RobolectricTestRunner.class)
public class TSelectPicActivityTest {

    /** The device's media store: the images this run adds. */
    public static class Images extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance; tests fill the list and query
         * reads it.
         */
        static final List<File> files = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            // Thumbnail queries get an empty cursor with the requested columns, so no thumbnails
            // are found.
            if (uri.getPath().contains("thumbnails")) return c;
            // With files [a, b, c] the rows come out c (_id 3), b (_id 2), a (_id 1).
            for (int i = files.size() - 1; i >= 0; i--) { // newest first
                Object[] row = new Object[projection.length];
                // "_id" gets the 1-based index in files; every other requested column, whatever
                // its name, gets the file path.
                for (int k = 0; k < projection.length; k++) row[k] = projection[k].equals("_id") ? (Object) (i + 1) : files.get(i).getPath();
                c.addRow(row);
            }
            return c;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** A picture file under the app's cache, as a phone's gallery holds it. */
    public static File image(String dir, String name) throws Exception {
        // Placed under the given directory path, so the parent directory's name is what the picker
        // groups by.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), dir + "/" + name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A real 8x8 JPEG, so code that decodes the file gets a valid picture.
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    @BeforeClass
    public static void server() throws Exception {
        // Starts the shared test server once for the whole class.
        AppTestSupport.server();
    }

    /** Opens the picker as the app does, from a screen of the app, and waits for the scanned grid. */
    static TSelectPicActivity open() throws Exception {
        Activity host = AppTestSupport.start(com.lorvelia.wireless.designroot.ui.ask.TAskQuestionActivity.class).get();
        // A limit of 2, which limitAndFolders relies on.
        return open(() -> new MediaLauncherImpl().openSelectPicWithLimit(host, 2));
    }

    static TSelectPicActivity open(Runnable launch) throws Exception {
        // Registered before the files are listed and the picker launched, so its scan sees all
        // three.
        Robolectric.setupContentProvider(Images.class, "media");
        Images.files.clear();
        Images.files.add(image("DCIM/Camera", "a.jpg"));
        Images.files.add(image("Pictures/Screenshots", "b.jpg"));
        Images.files.add(image("Download/Camera", "c.jpg"));
        // The store is a singleton; clearing folders and selection keeps one test's picks out of
        // the next.
        MediaManager.getInstance().getSelectionStore().getFolders().clear();
        MediaManager.getInstance().getSelectionStore().selected.clear();
        launch.run();
        TSelectPicActivity picker = (TSelectPicActivity) AppTestSupport.start(AppTestSupport.awaitStarted());
        // runUntil reports false on timeout, which fails this assertion.
        assertTrue(AppTestSupport.runUntil(() -> picker.gridAdapter.getItemCount() == 4)); // camera tile + 3 images
        return picker;
    }

    static RecyclerView.ViewHolder cell(TSelectPicActivity p, int pos) {
        // Measured and laid out at 480 by 2000 so cells are bound;
        // findViewHolderForAdapterPosition gives null for a position with no laid-out view.
        p.recyclerView.measure(0, 0);
        p.recyclerView.layout(0, 0, 480, 2000);
        return p.recyclerView.findViewHolderForAdapterPosition(pos);
    }

    /** Folders of the device's images; pick two, preview, browse, return "selectedpics"; camera tile. */
    @Test
    public void pickPictures() throws Exception {
        TSelectPicActivity p = open();
        // Position 0 is the camera tile, so positions 1 and 2 are c.jpg and b.jpg.
        cell(p, 1).itemView.findViewById(R.id.checkbox).performClick();
        cell(p, 2).itemView.findViewById(R.id.checkbox).performClick();
        // The preview label counts the picks, 2 after two clicks.
        assertEquals("预览(2)", ((android.widget.TextView) p.findViewById(com.lorvelia.media.R.id.txt_preview)).getText().toString());

        p.findViewById(com.lorvelia.media.R.id.txt_preview).performClick();
        assertTrue(AppTestSupport.awaitStarted().getComponent().getClassName().endsWith("TPreviewActivity"));
        // Tapping an image opens the big view with its grid position as "index": position 3 gives
        // 3.
        cell(p, 3).itemView.findViewById(R.id.img).performClick();
        Intent big = AppTestSupport.awaitStarted();
        assertTrue(big.getComponent().getClassName().endsWith("TSelectPicInBigActivity"));
        assertEquals(3, big.getIntExtra("index", 0));
        // The camera tile launches TakePhotoActivity.
        cell(p, 0).itemView.findViewById(R.id.img).performClick();
        assertTrue(AppTestSupport.awaitStarted().getComponent().getClassName().endsWith("TakePhotoActivity"));

        p.findViewById(com.lorvelia.media.R.id.ok).performClick();
        @SuppressWarnings("unchecked")
        List<TPicFile> picked = (List<TPicFile>) shadowOf(p).getResultIntent().getSerializableExtra("selectedpics");
        assertEquals(2, picked.size());
        // c.jpg, the newest image and the first one clicked, comes first.
        assertTrue(picked.get(0).getPath().endsWith("c.jpg"));
        assertTrue(p.isFinishing());
    }

    /** The profile's avatar: a single pick goes through TCropActivity, back to the profile, which uploads it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decoded for upload as on a phone
    public void avatarPickCrops() throws Exception {
        // Logged in before the profile opens, so the profile loads uid 1001.
        PicJobsTest.login("13800000001");
        TUserInfoActivity profile = AppTestSupport.start(TUserInfoActivity.class, new Intent().putExtra("uid", "1001")).get();
        TSelectPicActivity p = open(() -> profile.findViewById(com.lorvelia.wireless.designroot.R.id.userimglayout).performClick());
        // In the avatar flow a tap on an image goes straight to crop with that file's path.
        cell(p, 1).itemView.findViewById(R.id.img).performClick();
        Intent cropIntent = AppTestSupport.awaitStarted();
        assertTrue(cropIntent.getStringExtra("picPath").endsWith("c.jpg"));
        TCropActivity crop = (TCropActivity) AppTestSupport.start(cropIntent);
        crop.findViewById(com.lorvelia.media.R.id.ok).performClick();
        // The crop result is handed to the picker as the answer to the crop intent, which finishes
        // the picker; its own result is then handed to the profile.
        shadowOf(p).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        assertTrue(p.isFinishing());
        shadowOf(profile).receiveResult(new Intent(profile, TSelectPicActivity.class), Activity.RESULT_OK, shadowOf(p).getResultIntent());
        JsonObject me = AppTestSupport.server().data().db.getAsJsonArray("users").get(0).getAsJsonObject(); // 1001
        assertTrue(AppTestSupport.runUntil(() -> UserManager.getInstance().getUser().getFacePic().endsWith(".jpg")));
        // The server stores facePic with a "{host}" placeholder; with the base URL put in, it must
        // equal the user's picture in the app.
        assertEquals(me.get("facePic").getAsString().replace("{host}", AppTestSupport.server().baseUrl()), UserManager.getInstance().getUser().getFacePic());
    }

    /** Rules: no more than the limit can be picked; folders group by directory name, all pictures first. */
    @Test
    public void limitAndFolders() throws Exception {
        TSelectPicActivity p = open();
        // With a limit of 2, the third click is refused with a toast and the selection stays at
        // two.
        for (int pos = 1; pos <= 3; pos++) cell(p, pos).itemView.findViewById(R.id.checkbox).performClick();
        assertEquals("最多可选2张", ShadowToast.getTextOfLatestToast());
        assertEquals(2, MediaManager.getInstance().getSelectionStore().selected.size());

        List<PicFolder> folders = MediaManager.getInstance().getSelectionStore().getFolders();
        // Three folders: all pictures, "Camera" (DCIM/Camera and Download/Camera share the last
        // directory name) and "Screenshots".
        assertEquals(3, folders.size());
        assertEquals(4, folders.get(0).getPics().size()); // all pictures, behind the camera tile
        assertEquals("Camera", folders.get(1).getName());
        assertEquals(2, folders.get(1).getPics().size()); // DCIM/Camera and Download/Camera
        assertEquals("Screenshots", folders.get(2).getName());
    }
}
