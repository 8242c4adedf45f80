/*
 * Lets the user pick pictures from a three-column grid of one folder at a time, switch folders
 * from a sliding panel, and send the picks back to the caller. Folders come from MediaManager's
 * selection store; when the store is empty, a load is started, and the LoadListener callbacks
 * start and complete show progress and fill the lists. The grid and folder adapters are built once
 * over picFiles and folderList, so those lists are refilled in place and the adapters are notified
 * rather than replaced. The preview and full-size screens are opened for a result, and when either
 * finishes with OK, this screen returns the store's selection as a Serializable extra under
 * "selectedpics" and closes.
 */
package com.lorvelia.media.selectpic;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.lorvelia.media.R;
import com.lorvelia.media.MediaManager;
import com.lorvelia.media.selectpic.data.LoadListener;
import com.lorvelia.media.selectpic.data.PicFolder;
import com.lorvelia.media.selectpic.data.TPicFile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TSelectPicActivity extends ActionBarActivity implements View.OnClickListener, OnSelectListener, ItemClickListener, LoadListener {
    private TextView txtPreview, txtFolder;
    View folderPanle;
    private View folderPanleBg;
    /**
     * Static, so the value lasts across instances of this screen in the same process.
     */
    public static int currentFolderIndex = 0;// 当前文件夹下标-选择照片时即是选取文件夹下标
    public RecyclerView recyclerView;
    public TextView selectNumber;
    private RecyclerView folderlistView;
    public GridAdapter gridAdapter;
    public ProgressDialog progressDialog;
    /**
     * Static and rewritten from the "maxcount" extra each time initData runs; it is 0 when the
     * extra is absent.
     */
    public static int MAXCOUNT = 0;
    public List<TPicFile> picFiles;
    public List<PicFolder> folderList;
    private FolderListAdapter folderListAdapter;
    private static final int PREVIEW = 1;
    public static final int SHOWBIG = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectpic);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        progressDialog = new ProgressDialog(this);
        initView();
        initData();
    }

    public void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSupportNavigateUp();
            }
        });

        txtPreview = (TextView) findViewById(R.id.txt_preview);
        txtFolder = (TextView) findViewById(R.id.txt_folder);
        folderPanle = findViewById(R.id.folderpanle);
        folderPanleBg = findViewById(R.id.panlebg);
        folderlistView = (RecyclerView) findViewById(R.id.list);

        txtPreview.setOnClickListener(this);
        txtFolder.setOnClickListener(this);
        folderPanle.setOnClickListener(this);

        // Looked up from the window's root view rather than the toolbar, so the OK view may sit
        // anywhere in the layout.
        selectNumber = (TextView) toolbar.getRootView().findViewById(R.id.ok);
        selectNumber.setOnClickListener(this);
        // Stays disabled until setTextSate reports at least one pick.
        selectNumber.setEnabled(false);

    }

    public void initData() {
        folderList = new ArrayList<>();
        MAXCOUNT = getIntent().getIntExtra("maxcount", 0);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        folderlistView.setLayoutManager(linearLayoutManager);
        recyclerView.setLayoutManager(gridLayoutManager);
        picFiles = new ArrayList<>();
        // An empty folder list in the store means no earlier load, so one is started with this
        // screen as both context and listener.
        if (MediaManager.getInstance().getSelectionStore().getFolders().size() == 0) {
            MediaManager.getInstance().getLoadCallback().load(this, this);
        } else {
            folderList.addAll(MediaManager.getInstance().getSelectionStore().getFolders());
            // When the folders are reused, ticks left from an earlier visit are cleared before the
            // grid is shown.
            resetSelectedFiles();
        }
        // After an async load the list is still empty here, so this adds nothing.
        if (folderList.size() > 0 && folderList.get(0).getPics().size() > 0) {
            picFiles.addAll(folderList.get(0).getPics());
        }
        // Both adapters hold these same list objects, which is why later changes use clear/addAll
        // instead of new lists.
        gridAdapter = new GridAdapter(picFiles, this, this, MAXCOUNT);
        recyclerView.setAdapter(gridAdapter);
        folderListAdapter = new FolderListAdapter(folderList, this, this);
        folderlistView.setAdapter(folderListAdapter);
    }

    @Override
    public void start() {
        progressDialog.show();
    }

    @Override
    public void complete() {
        progressDialog.dismiss();
        // Puts an empty-path entry at the front of folder 0 in the store itself, so it is also
        // there when the folders are reused later. Nothing is added when the load returned no folder.
        if (MediaManager.getInstance().getSelectionStore().getFolders().size() == 0) {
            return;
        }
        MediaManager.getInstance().getSelectionStore().getFolders().get(0).getPics().add(0, new TPicFile(""));
        folderList.addAll(MediaManager.getInstance().getSelectionStore().getFolders());
        // The grid starts on folder 0, now headed by the empty-path entry added just above.
        picFiles.addAll(folderList.get(0).getPics());
        Log.i("osmd", "size:" + picFiles.size());
        gridAdapter.notifyDataSetChanged();
        // Marks folder 0 as the chosen one in the panel, matching the grid.
        folderList.get(0).setSelected(true);
        folderListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txt_preview) {
            // Makes the grid's selected list the store's selection, so the preview screen edits
            // the very same list.
            MediaManager.getInstance().getSelectionStore().selected = GridAdapter.selectedList;
            Intent i = new Intent(this, TPreviewActivity.class);
            i.putExtra("maxcount", MAXCOUNT);
            startActivityForResult(i, PREVIEW);
        } else if (view.getId() == R.id.txt_folder) {
            if (folderPanle.getVisibility() == View.VISIBLE) {
                hideFolderPanle();
            } else {
                showFolderPanle();
            }
        } else if (view.getId() == R.id.folderpanle) {
            hideFolderPanle();
        } else if (view.getId() == R.id.ok) {
            Intent i = new Intent();
            // Returns the store's selection; the caller receives it as a Serializable extra under
            // "selectedpics".
            i.putExtra("selectedpics", (Serializable) MediaManager.getInstance().getSelectionStore().selected);
            setResult(RESULT_OK, i);
            finish();
        } else {
            // Any other view that reports clicks here opens the full-size pager on the current
            // folder, starting at page 0.
            Intent i = new Intent(this, TSelectPicInBigActivity.class);
            i.putExtra("currentFolderIndex", currentFolderIndex);
            i.putExtra("index", 0);
            startActivityForResult(i, SHOWBIG);
        }
    }

    private void resetSelectedFiles() {
        // Flags are cleared before the list is emptied because the same TPicFile objects stay in
        // the folders and would keep showing as ticked.
        for (TPicFile picFile : MediaManager.getInstance().getSelectionStore().selected) {
            picFile.setHaselected(false);
        }
        MediaManager.getInstance().getSelectionStore().selected.clear();
    }

    public void showFolderPanle() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_bottom);
        folderlistView.startAnimation(animation);
        Animation animation_bg = AnimationUtils.loadAnimation(this, R.anim.frame_single_show);
        folderPanleBg.startAnimation(animation_bg);
        // Both views are shown at once, while their enter animations play.
        folderPanle.setVisibility(View.VISIBLE);
        folderPanleBg.setVisibility(View.VISIBLE);
    }

    public void hideFolderPanle() {
        Animation animation_hide = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_bottom);
        Animation animation_hide_bg = AnimationUtils.loadAnimation(this, R.anim.frame_single_dismiss);
        animation_hide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The panel is hidden only when the slide-out ends; hiding it at once would cut
                // the animation off.
                folderPanle.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        folderPanleBg.startAnimation(animation_hide_bg);
        folderlistView.startAnimation(animation_hide);
        // The dimmed background goes away immediately, unlike the panel itself.
        folderPanleBg.setVisibility(View.GONE);
    }

    @Override
    public void onSelect(int counter) {
        setTextSate(counter);
    }

    @Override
    public void OnItemClickListener(View itemView, int position) {
        // Clearing every flag first leaves exactly one folder marked as chosen.
        for (PicFolder folder : folderList) {
            folder.setSelected(false);
        }
        currentFolderIndex = position;
        folderList.get(currentFolderIndex).setSelected(true);
        folderListAdapter.notifyDataSetChanged();
        // Refills the grid's list in place with the chosen folder's pictures; the adapter keeps
        // the same list object.
        picFiles.clear();
        picFiles.addAll(folderList.get(currentFolderIndex).getPics());
        gridAdapter.notifyDataSetChanged();
        txtFolder.setText(folderList.get(currentFolderIndex).getName());
        hideFolderPanle();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open folder panel and consumes the key, so the screen is not
        // closed.
        if (keyCode == KeyEvent.KEYCODE_BACK && folderPanle.getVisibility() == View.VISIBLE) {
            hideFolderPanle();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // With the panel open, the back arrow only closes it; otherwise the screen finishes.
        if (folderPanle.getVisibility() == View.VISIBLE) {
            hideFolderPanle();
        } else {
            finish();
        }
        Log.i("osmd", "diaoyongle");
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PREVIEW) {
            if (resultCode == RESULT_OK) {
                Intent i = new Intent();
                i.putExtra("selectedpics", (Serializable) MediaManager.getInstance().getSelectionStore().selected);
                setResult(RESULT_OK, i);
                finish();
            } else {
                // A cancelled preview may still have changed the picks, so the preview label and
                // OK state are rebuilt from the store's current count.
                setTextSate(MediaManager.getInstance().getSelectionStore().selected.size());

            }
        } else if (requestCode == SHOWBIG) {
            if (resultCode == RESULT_OK) {
                Intent i = new Intent();
                i.putExtra("selectedpics", (Serializable) MediaManager.getInstance().getSelectionStore().selected);
                setResult(RESULT_OK, i);
                finish();
            } else {
                setTextSate(MediaManager.getInstance().getSelectionStore().selected.size());
            }
        } else if (requestCode == 200 || requestCode == 101) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finish();
            }
        }

        // Runs for every request code, so the grid redraws tick flags changed on the other
        // screens.
        gridAdapter.notifyDataSetChanged();
    }

    public void setTextSate(int size) {
        // With no picks, both preview and OK are disabled; with 3 picks the label reads "预览(3)".
        if (size == 0) {
            txtPreview.setText("预览");
            txtPreview.setEnabled(false);
            selectNumber.setEnabled(false);
        } else {
            selectNumber.setEnabled(true);
            txtPreview.setEnabled(true);
            txtPreview.setText("预览(" + size + ")");
        }
    }
}
