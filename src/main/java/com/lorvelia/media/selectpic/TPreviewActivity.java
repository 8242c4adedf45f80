/*
 * Shows pictures one per page in a ViewPager and lets the user tick or untick each one against a
 * maximum count. The ticked list is the selection store's own list from MediaManager, so each
 * toggle here writes straight into the list the picker screen later returns. onCreate builds the
 * views before reading data, because initData sets the OK text and fills the pager. PreviewAdapter
 * makes one PreviewFragment per picture, and each fragment loads its image through an
 * ImageDisplayer kept in a static field that all fragments share.
 */
package com.lorvelia.media.selectpic;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelia.media.R;
import com.lorvelia.media.MediaManager;
import com.lorvelia.media.selectpic.loader.ImageDisplayer;
import com.lorvelia.media.selectpic.data.TPicFile;

import java.util.ArrayList;
import java.util.List;

public class TPreviewActivity extends ActionBarActivity implements View.OnClickListener {
    public ViewPager viewPager;
    public ImageView mkimg;
    /**
     * Read from the "maxcount" extra and 0 when it is absent, in which case page changes leave the
     * OK text alone.
     */
    public int MaxCOUNT;
    /**
     * Running count kept in step with selectedPics by the toggle in onClick, not recomputed from
     * the list.
     */
    public int SelectedNumber;
    /**
     * Pages shown by the pager; here it is a copy of the selection taken at start, so unticking a
     * picture keeps its page in place.
     */
    public List<TPicFile> data;
    private TextView txtOk;
    public List<TPicFile> selectedPics;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_priview);
        initview();
        initData();
    }

    public void initview() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSupportNavigateUp();
            }
        });
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        viewPager = (ViewPager) findViewById(R.id.pager);
        txtOk = (TextView) findViewById(R.id.ok);
        txtOk.setOnClickListener(this);
        mkimg = (ImageView) findViewById(R.id.mkimg);
        mkimg.setOnClickListener(this);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {

                // Refreshes the OK text with the current count on every page change.
                if (MaxCOUNT != 0) {
                    setOkText(SelectedNumber);
                }
                // The tick icon is shared by all pages, so it is reset from the newly selected
                // picture's own flag.
                if (data.get(i).isHaselected()) {
                    mkimg.setImageResource(R.drawable.pic_selected);
                } else {
                    mkimg.setImageResource(R.drawable.pic_selecte_normal);
                }

            }


            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    public void initData() {
        // MaxCOUNT and selectedPics must be set before setAdapterData and setOkText, which read
        // them.
        MaxCOUNT = getIntent().getIntExtra("maxcount", 0);
        selectedPics = getSelectedData();
        SelectedNumber = selectedPics.size();
        setAdapterData();
        setOkText(SelectedNumber);
    }

    public void setAdapterData() {
        // Placeholder text; initData replaces it with the real count right after this method
        // returns.
        setOkText(1);
        // A new list rather than selectedPics itself, so removing a pick from the selection does
        // not shrink the pager under the user.
        data = new ArrayList<>();
        data.addAll(selectedPics);
        viewPager.setAdapter(new PreviewAdapter(getSupportFragmentManager(), data, MediaManager.getInstance().createImageLoader(this), new PreviewAdapter.PreviewSelectionCallback() {
            @Override
            public void onSelectedChanged(boolean selected) {
                // Shows the visible page's state, not the state of the page being built.
                if (data.get(viewPager.getCurrentItem()).isHaselected()) {
                    mkimg.setImageResource(R.drawable.pic_selected);
                } else {
                    mkimg.setImageResource(R.drawable.pic_selecte_normal);
                }
            }
        }));
    }

    /**
     * Returns the store's list itself, so adds and removes made on this screen are seen by the
     * picker screen.
     */
    public List<TPicFile> getSelectedData() {
        return MediaManager.getInstance().getSelectionStore().selected;
    }

    public void setOkText(int i) {
        // With 2 picked and MaxCOUNT 9 this shows "完成(2/9)".
        txtOk.setText("完成(" + i + "/" + MaxCOUNT + ")");
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closes the screen before the base handling runs, so the back arrow always leaves without
        // setting a result.
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mkimg) {
            // Toggles the visible picture: its flag, the count, its place in selectedPics and the
            // icon all change together.
            final int currentItem = viewPager.getCurrentItem();
            Log.i("osmd", "多少" + selectedPics.size());
            if (data.get(currentItem).haselected) {
                data.get(currentItem).setHaselected(false);
                SelectedNumber--;
                // List.remove(Object) drops the first entry equal to this picture, and data keeps
                // the page.
                selectedPics.remove(data.get(currentItem));
                Log.i("osmd", "多少：" + selectedPics.size() + " " + data.size());
                mkimg.setImageResource(R.drawable.pic_selecte_normal);
            } else {
                data.get(currentItem).setHaselected(true);
                SelectedNumber++;
                selectedPics.add(data.get(currentItem));
                mkimg.setImageResource(R.drawable.pic_selected);
            }
            setOkText(SelectedNumber);
            // Makes the pager re-read getCount and refresh its pages after the flag change.
            viewPager.getAdapter().notifyDataSetChanged();
        }
        if (v.getId() == R.id.ok) {
            // No intent is attached; the caller reads the selection from the shared store instead.
            setResult(RESULT_OK);
            finish();
        }
    }

    public static class PreviewFragment extends Fragment {
        TPicFile picFile;
        /**
         * Static, so one loader serves every fragment, and fragments restored by the system can
         * still find one.
         */
        private static ImageDisplayer imageLoader;
        private ImageView bigImage;

        static PreviewFragment newInstance(TPicFile file, ImageDisplayer imageLoader2) {
            PreviewFragment f = new PreviewFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", file);
            f.setArguments(bundle);
            // Each call replaces the shared loader, so the adapter that made the latest fragment
            // decides which loader all fragments use.
            imageLoader = imageLoader2;
            return f;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Only the picture travels in the arguments. The loader is not saved, so after the
            // process is recreated a new one is made when the static field is empty.
            picFile = getArguments() != null ? (TPicFile) getArguments().getSerializable("data") : null;
            if (imageLoader == null) {
                imageLoader = MediaManager.getInstance().createImageLoader((TPreviewActivity) getActivity());
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.item_priview, container, false);
            bigImage = (ImageView) v.findViewById(R.id.mbigimg);
            v.findViewById(R.id.delte).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            // An empty path, as in the placeholder entry the picker puts at the front of folder 0,
            // is left without an image.
            if (picFile.getPath() != null && !"".equals(picFile.getPath())) {
                imageLoader.display(bigImage, picFile.getPath(), picFile.getPath(), 0);
            }
            return v;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (bigImage != null) {
                // Drops the view's reference to its drawable when the fragment is destroyed.
                bigImage.setImageDrawable(null);
            }
        }

        @Override
        public void onPause() {
            super.onPause();
        }


        @Override
        public void onResume() {
            super.onResume();
        }


        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
        }


    }

    public static class PreviewAdapter extends FragmentPagerAdapter {
        List<TPicFile> pics;
        PreviewSelectionCallback selectionCallback;
        ImageDisplayer imageLoader;

        public PreviewAdapter(FragmentManager fragmentManager, List<TPicFile> pics, ImageDisplayer imageLoader2, PreviewSelectionCallback selectionCallback) {
            super(fragmentManager);
            this.selectionCallback = selectionCallback;
            this.pics = pics;
            this.imageLoader = imageLoader2;
        }

        @Override
        public int getCount() {
            return pics.size();
        }

        @Override
        public Fragment getItem(int i) {
            // FragmentPagerAdapter calls getItem only when it holds no fragment for that position,
            // so this callback fires when pages are first built, not on every swipe.
            selectionCallback.onSelectedChanged(pics.get(i).haselected);
            return PreviewFragment.newInstance(pics.get(i), imageLoader);
        }

        interface PreviewSelectionCallback {
            void onSelectedChanged(boolean selected);
        }
    }

}
