/*
 * Opens the big-picture screen when the detail fragment's header image is tapped, passing along
 * the image's on-screen position, size and URL. When the shared PicSettings sort type is 0 or 2,
 * the URL is also recorded as the PicStore selection before the new activity starts.
 */
package com.lorvelia.wireless.designroot.ui.pic;

import android.content.Intent;
import android.view.View;

import com.lorvelia.wireless.designroot.ui.discover.TBigPicAnimActivity1;
import com.lorvelia.wireless.designroot.ui.discover.view.ImgLocation;
import com.lorvelia.wireless.designroot.ui.pic.store.PicSettings;
import com.lorvelia.wireless.designroot.ui.pic.store.PicStore;

/**
 * PicDetailFragment 内部的图片被点击监听器，用于处理大图查看。
 */
class PicImageClickListener implements View.OnClickListener {

    final PicDetailFragment owner;

    PicImageClickListener(PicDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Only sort types 0 and 2 update the shared selection; for any other value PicStore is
        // left unchanged.
        if (PicSettings.getInstance().getSortType() == 0 || PicSettings.getInstance().getSortType() == 2) {
            PicStore.getInstance().getSelection().setItem(owner.imgUrl);
        }
        Intent intent = new Intent(owner.getActivity(), TBigPicAnimActivity1.class);

        int[] location = new int[2];
        // getLocationOnScreen fills the array with the absolute x at index 0 and y at index 1.
        owner.headerImage.getLocationOnScreen(location);

        ImgLocation imgLocation = new ImgLocation();
        imgLocation.setHeight(owner.headerImage.getHeight());
        imgLocation.setWidth(owner.headerImage.getWidth());
        imgLocation.setX(location[0]);
        imgLocation.setY(location[1]);
        imgLocation.setImgUrl(owner.imgUrl);

        // ImgLocation is sent as an extra under the key "imgLocation", so it must be Serializable
        // or Parcelable for this putExtra call to compile.
        intent.putExtra("imgLocation", imgLocation);

        owner.startActivity(intent);
        // Passing 0, 0 suppresses the system enter and exit animations for this transition.
        owner.getActivity().overridePendingTransition(0, 0);

    }

}
