/*
 * Reuses the preview pager to page through one whole folder from the store, starting at a given
 * picture, with ticking capped at the maximum count.
 */
package com.lorvelia.media.selectpic;

import android.util.Log;
import android.view.View;

import com.lorvelia.media.R;
import com.lorvelia.media.MediaManager;
import com.lorvelia.media.selectpic.data.TPicFile;

import java.util.List;

public class TSelectPicInBigActivity extends TPreviewActivity {
    private int index;
    private List<TPicFile> copyData;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ok) {
            setResult(RESULT_OK);
            finish();
        } else if (v.getId() == R.id.mkimg) {
            // Same as the parent toggle, except that ticking stops at MaxCOUNT; here `data` is the
            // folder list, so unticking never removes a page.
            final int currentItem = viewPager.getCurrentItem();
            if (data.get(currentItem).haselected) {
                data.get(currentItem).setHaselected(false);
                SelectedNumber--;
                selectedPics.remove(data.get(currentItem));
                mkimg.setImageResource(R.drawable.pic_selecte_normal);
            } else if (SelectedNumber < MaxCOUNT) {
                data.get(viewPager.getCurrentItem()).setHaselected(true);
                SelectedNumber++;
                selectedPics.add(data.get(currentItem));
                mkimg.setImageResource(R.drawable.pic_selected);
            }
            setOkText(SelectedNumber);
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void initData() {
        MaxCOUNT = getIntent().getIntExtra("maxcount", 0);
        index = getIntent().getIntExtra("index", 0);
        // Index and maximum must be read first, because the parent's initData calls the overridden
        // setAdapterData, which reads them.
        super.initData();
        Log.i("osmd", "进来的：" + index + " " + MaxCOUNT);
    }

    @Override
    public void setAdapterData() {
        final int currentFolderIndex = getIntent().getIntExtra("currentFolderIndex", 0);
        setOkText(index + 1);
        // The pager pages over the store's folder list itself, not a copy, so ticks change the
        // shared TPicFile objects the grid shows.
        data = MediaManager.getInstance().getSelectionStore().getFolders().get(currentFolderIndex).getPics();
        viewPager.setAdapter(new PreviewAdapter(getSupportFragmentManager(), data, MediaManager.getInstance().createImageLoader(this), new PreviewAdapter.PreviewSelectionCallback() {
            @Override
            public void onSelectedChanged(boolean selected) {
            }
        }));
        // Opens on the requested picture rather than on page 0.
        viewPager.setCurrentItem(index);
    }

}
