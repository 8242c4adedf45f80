/*
 * Acts on the choice made in the add-image dialog: index 0 opens the gallery picker, limited to
 * the free slots, and any other index opens the camera without the flag. The dialog is dismissed
 * in both cases.
 */
package com.lorvelia.wireless.designroot.ui.ask;

import android.app.Activity;
import android.content.DialogInterface;

import com.lorvelia.media.MediaLauncherImpl;

class ImageSourceClickListener implements DialogInterface.OnClickListener {
    final ImageGridController owner;

    ImageSourceClickListener(ImageGridController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        MediaLauncherImpl mediaLauncher = new MediaLauncherImpl();
        if (i == 0) {
            // The free slots are maxCount minus the list size, and the list still includes the add
            // cell. For example, 2 images plus the add cell with maxCount 5 gives 5 − 3 = 2, which
            // is stored in pickCount on the owner.
            this.owner.pickCount = this.owner.maxCount - this.owner.imagePaths.size();
            mediaLauncher.openSelectPicWithLimit((Activity) this.owner.context, this.owner.pickCount);
        } else {
            mediaLauncher.openTakePhoto((Activity) this.owner.context, false);
        }
        this.owner.dialogUtil.dismissSelectDialog();
    }
}
