/*
 * Acts on the delete dialog for a long-pressed image. Index 0 removes the image at the stored
 * position, and any other choice changes nothing.
 */
package com.lorvelia.wireless.designroot.ui.ask;

import android.content.DialogInterface;

class PhotoDeleteClickListener implements DialogInterface.OnClickListener {
    final ImageGridController owner;
    final int position;

    PhotoDeleteClickListener(ImageGridController owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i == 0) {
            this.owner.imagePaths.remove(this.position);
            // The threshold is maxCount - 1, as the add cell takes one of the maxCount slots. For
            // example, with maxCount 5, deleting one of 4 images leaves 3, so the add cell is
            // appended as the fourth entry.
            if (this.owner.imagePaths.size() < this.owner.maxCount - 1 && !this.owner.imagePaths.contains("btn_img")) {
                this.owner.imagePaths.add("btn_img");
            }
            this.owner.adapter.notifyDataSetChanged();
        }
    }
}
