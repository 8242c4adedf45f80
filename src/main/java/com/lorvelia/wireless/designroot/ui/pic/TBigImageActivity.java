/*
 * Full-screen pager over the images in the shared PicStore selection, starting at PicSettings'
 * total. With "CAN_DELETE" (local pictures being attached) the shown picture can be removed from
 * the selection; the screen then answers RESULT_OK and the caller reads the selection back.
 */
package com.lorvelia.wireless.designroot.ui.pic;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.adapter.BigPicAdapter;
import com.lorvelia.wireless.designroot.base.TBaseActivity;
import com.lorvelia.wireless.designroot.ui.pic.store.PicSettings;
import com.lorvelia.wireless.designroot.ui.pic.store.PicStore;

import java.util.List;

public class TBigImageActivity extends TBaseActivity implements View.OnClickListener {
    ViewPager mViewPager;
    private TextView indexText;
    private View deleteView;
    private List<String> images;
    private BigPicAdapter adapter;
    /**
     * Set by the first delete; makes finish answer RESULT_OK.
     */
    private boolean deleted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_image);
        actionBar.hide();
    }

    @Override
    public void initView() {
        mViewPager = findView(R.id.big_image_pager);
        indexText = findView(R.id.txt_big_image_index);
        deleteView = findView(R.id.txt_big_image_delete);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initData() {
        // Without the extra the delete button is hidden and onClick never sees it.
        boolean canDelete = getIntent().getBooleanExtra("CAN_DELETE", false);
        deleteView.setVisibility(canDelete ? View.VISIBLE : View.GONE);
        deleteView.setOnClickListener(this);
        // Deletes in onClick remove entries from this list object.
        images = PicStore.getInstance().getSelection().getItems();
        // 可删除的都是本地图片
        adapter = new BigPicAdapter(this, images, canDelete);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new GestureImagePageListener(this));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // The start position comes from PicSettings' total.
        mViewPager.setCurrentItem(PicSettings.getInstance().getTotal());
        // The page listener may not fire when the item does not change, e.g. at position 0, so the
        // index is shown explicitly.
        showIndex(mViewPager.getCurrentItem());
    }

    private void showIndex(int position) {
        // The index is shown 1-based: position 2 of 5 reads "3/5".
        indexText.setText((position + 1) + "/" + images.size());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_big_image_delete:
                int position = mViewPager.getCurrentItem();
                images.remove(position);
                deleted = true;
                // When the last image is removed, the screen closes, and finish still reports the
                // deletion.
                if (images.isEmpty()) {
                    finish();
                    return;
                }
                // Setting the adapter again rebuilds the pages from the shortened list.
                mViewPager.setAdapter(adapter);
                // The same index now shows the next image; deleting index 4 of 5 leaves 4 items
                // and steps back to index 3 ("4/4").
                mViewPager.setCurrentItem(Math.min(position, images.size() - 1));
                showIndex(mViewPager.getCurrentItem());
                break;
        }
    }

    @Override
    public void finish() {
        if (deleted) {
            // Without a delete, the default result is left in place.
            setResult(RESULT_OK);
        }
        super.finish();
    }
}
