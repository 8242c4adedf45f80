/*
 * Renders a designer's share card. onDataChanged fills the space tags and profile URL text. It
 * then encodes that URL as a QR code bitmap of qrWidth by qrHeight pixels and shows it in
 * qrImageView.
 */
package com.lorvelia.wireless.designroot.ui.discover.designer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lorvelia.design.netsdk.entity.designerbean.TDesignerDetailInf;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.ui.discover.BaseItemView;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

import java.util.Hashtable;

public class QrCodeItem extends BaseItemView<TDesignerDetailInf>{

    private TextView spaceTagsView;
    private TextView sjsUrlView;
    private ImageView qrImageView;
    /**
     * This pixel size is used for both the QR matrix and the bitmap, so changing it resizes both
     * together.
     */
    int qrWidth = 300;
    int qrHeight = 300;

    public QrCodeItem(Activity activity) {
        super(activity);
    }


    @Override
    public View createView() {
        View view = ToolUtil.inflate(R.layout.adapter_designer_detail_share_item);
        spaceTagsView = (TextView) view.findViewById(R.id.adapter_designer_detail_share_styles);
        sjsUrlView = (TextView) view.findViewById(R.id.adapter_designer_detail_share_url);
        qrImageView = (ImageView) view.findViewById(R.id.adapter_designer_detail_share_qr);
        return view;
    }

    @Override
    public void onDataChanged() {
        TDesignerDetailInf detail = getData();
        spaceTagsView.setText(detail.spaceTags);
        sjsUrlView.setText(detail.sjsUrl);
        generateQrCode(detail.sjsUrl);
    }

    private void generateQrCode(String url) {
        if (url == null || url.length() == 0) {
            qrImageView.setImageBitmap(null);
            return;
        }
        // 二维码图像
        final int black = 0xff000000;
        Hashtable<EncodeHintType, String> hints;
        BitMatrix matrix;
        try {
            hints = new Hashtable<EncodeHintType, String>();
            // The character set hint makes the encoder treat the URL text as UTF-8, so non-ASCII
            // characters survive encoding.
            hints.put(EncodeHintType.CHARACTER_SET,"utf-8");
            matrix = new QRCodeWriter().encode(url,
                    BarcodeFormat.QR_CODE, qrWidth, qrHeight,hints);
            // Holds one int per pixel in row-major order, 300 × 300 = 90000 entries by default.
            // Untouched entries stay 0, which is fully transparent in ARGB, so only the set
            // modules become black.
            int[] pixels = new int[qrWidth * qrHeight];
            for (int y = 0; y < qrHeight; y++) {
                for (int x = 0; x < qrWidth; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * qrWidth + x] = black;
                    }
                }
            }
            // ARGB_8888 keeps the alpha channel, so the light modules stay transparent and show
            // whatever is behind the image view.
            Bitmap qrBitmap = Bitmap.createBitmap(qrWidth, qrHeight,
                    Bitmap.Config.ARGB_8888);
            qrBitmap.setPixels(pixels, 0, qrWidth, 0, 0, qrWidth, qrHeight);
            qrImageView.setImageBitmap(qrBitmap);

        } catch (WriterException e1) {
            e1.printStackTrace();
        }
    }
}
