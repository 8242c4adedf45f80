/*
 * Handles a tap on the grid thumbnail at a fixed position. When only one picture may be picked and
 * the launching intent's "shouldCatting" extra is true, it opens TCropActivity on that picture's
 * path with request code 101. Otherwise it opens TSelectPicInBigActivity at that index with
 * request code 2.
 */
package com.lorvelia.media.selectpic;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.lorvelia.media.MediaManager;
import com.lorvelia.media.selectpic.data.TPicFile;
import com.lorvelia.media.takephoto.TCropActivity;

class ThumbClickListener implements View.OnClickListener {
    final GridAdapter adapter;
    final int position;
    ThumbClickListener(GridAdapter adapter, int position){
            this.adapter   = adapter;
            this.position  = position;
        }
        @Override
        public void onClick(View v) {
            if(TSelectPicActivity.MAXCOUNT == 1 && adapter.activity.getIntent().getBooleanExtra("shouldCatting",false)){
                Intent myIntent = new Intent(adapter.activity, TCropActivity.class);
                myIntent.putExtra("picPath",adapter.pics.get(position).getPath());
                adapter.activity.startActivityForResult(myIntent, 101);
                return;
            }
            // Assigning the adapter's selected list to the shared cache gives the big-picture
            // screen the same list object, not a copy.
            MediaManager.getInstance().getDataCache().tags = adapter.selectedList;
            Intent intent = new Intent(adapter.activity,TSelectPicInBigActivity.class);
            intent.putExtra("currentFolderIndex",TSelectPicActivity.currentFolderIndex);
            intent.putExtra("index",position);
            Log.i("osmd","position"+position);
            intent.putExtra("maxcount",TSelectPicActivity.MAXCOUNT);
            adapter.activity.startActivityForResult(intent,2);
        }

}
