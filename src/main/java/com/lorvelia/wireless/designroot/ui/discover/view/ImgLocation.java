/*
 * Parcelable value that carries a thumbnail's screen position, size and image URL between screens.
 * The parcel constructor reads the fields in exactly the order writeToParcel writes them (x, y,
 * width, height, url). Changing one order without the other scrambles the values.
 */
package com.lorvelia.wireless.designroot.ui.discover.view;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 小图在屏幕上的位置和大小, 以及图片地址; 大图页由此做放大动画
 */
public class ImgLocation implements Parcelable {
    /**
     * SmoothImageView compares x and y with getLocationOnScreen, so they are screen coordinates of
     * the thumbnail's top-left corner.
     */
    private int x;
    private int y;
    /**
     * A width or height of 0 or less makes SmoothImageView skip the zoom offset and animate from
     * full size.
     */
    private int width;
    private int height;
    private String url;

    public ImgLocation() {
    }

    protected ImgLocation(Parcel in) {
        x = in.readInt();
        y = in.readInt();
        width = in.readInt();
        height = in.readInt();
        url = in.readString();
    }

    public static final Creator<ImgLocation> CREATOR = new Creator<ImgLocation>() {
        @Override
        public ImgLocation createFromParcel(Parcel in) {
            return new ImgLocation(in);
        }

        @Override
        public ImgLocation[] newArray(int size) {
            return new ImgLocation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(x);
        dest.writeInt(y);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(url);
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public void setImgUrl(String url) {
        this.url = url;
    }
}
