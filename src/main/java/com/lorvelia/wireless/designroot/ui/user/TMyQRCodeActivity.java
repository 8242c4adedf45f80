/*
 * Shows the user's avatar, nickname, the getShen and getCity values joined by "·", and a QR code
 * that encodes getSjsUrl. The TUserInfo arrives serialized in the USERINFO extra. If it is absent,
 * the screen shows a toast and closes. createQRCode draws zxing's BitMatrix into a 500x500 bitmap,
 * crops it to the central 400x400, and returns null if encoding fails.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lorvelia.design.netsdk.entity.user.TUserInfo;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.TBaseActivity;
import com.lorvelia.wireless.designroot.utils.ToastUtils;

import java.util.Hashtable;

/**
 * Function: 我的二维码
 */

public class TMyQRCodeActivity extends TBaseActivity {

    private ImageView mIvPortrait;
    private TextView  mTvNick;
    private TextView  mTvCity;
    private ImageView mIvQrCode;
    /**
     * Also sets the size passed to encode. The 50-pixel crop offsets below assume this 500 value.
     */
    private static final int QR_WIDTH = 500;//生成的二维码的宽
    private static final int QR_HEIGHT = 500;//生成的二维码的高
    private TUserInfo mUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qrcode);
    }

    @Override
    public void initView() {
        mIvPortrait = (ImageView) findView(R.id.iv_designer_portrait);
        mTvNick = (TextView) findView(R.id.tv_designer_nick);
        mTvCity = (TextView) findView(R.id.tv_designer_city);
        mIvQrCode = (ImageView) findView(R.id.iv_designer_qr_code);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        mUserInfo = (TUserInfo) intent.getSerializableExtra("USERINFO");
        if (mUserInfo == null) {
            ToastUtils.show("抱歉，未能生成二维码");
            finish();
        } else {
            setUserInfo();
        }
    }

    private void setUserInfo() {
        imageLoader.displayImage(mUserInfo.getFacePic(), mIvPortrait);
        mTvNick.setText(mUserInfo.getNick());
        mTvCity.setText(mUserInfo.getShen()+"·"+mUserInfo.getCity());
        // If createQRCode returns null, setImageBitmap(null) leaves the QR view empty.
        Bitmap bitmap = createQRCode(mUserInfo.getSjsUrl());
        mIvQrCode.setImageBitmap(bitmap);
    }

    /***
     * 根据文本生成二维码图片，失败时返回null
     */
    private Bitmap createQRCode(String url) {
        Bitmap bitmap = null;
        try {
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            // The UTF-8 hint lets non-ASCII characters in the URL be encoded.
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

            //图像数据转换，使用了矩阵转换
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix matrix = writer.encode(url, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hst);
            int width = QR_WIDTH;
            int height = QR_HEIGHT;
            // A new int array is all zeros, and 0 is fully transparent in ARGB. Only dark modules
            // are written below, so the light areas show whatever lies behind the ImageView.
            int[] pixels = new int[width * height];

            //下面这里按照二维码的算法，逐个生成二维码的图片，
            //两个for循环是图片横列扫描的结果
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        // The index is row-major. For example, x=3, y=2 maps to 2*500+3 = 1003.
                        // 0xff000000 is opaque black.
                        pixels[y * width + x] = 0xff000000;
                    }
                }
            }

            bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            // The stride equals width, so each row of the array fills one bitmap row. The crop
            // that follows drops 50 pixels from each side: 50+400+50 = 500.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            //裁掉四周的留白
            bitmap = Bitmap.createBitmap(bitmap, 50, 50, 400, 400);
        } catch (WriterException e) {
            // Only WriterException is caught, and in that case the method returns null.
            e.printStackTrace();
        }

        return bitmap;
    }
}
