/*
 * Captures a handwritten signature: drag moves draw black 3-pixel segments onto an offscreen
 * ARGB_4444 bitmap that is also the view's background, so invalidate repaints the strokes. The
 * bitmap is created lazily on the first move, sized from the last measured width and height, and
 * clear swaps in a fresh white one. hasDrawn records whether any segment was drawn since the last
 * reset; saveSignature refuses to write without it and otherwise stores the bitmap as a PNG under
 * external storage and returns the path. The listener gets onStartSign for every drawn segment and
 * onReset on clear.
 */
package com.lorvelia.wireless.designroot.ui.user.compact.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;

/**
 * 自定签名View
 */
public class TSignView extends View {
    private Paint paint;
    private Canvas canvas;
    private Bitmap bitmap;
    private int viewWidth, viewHeight;
    /**
     * True once a segment has been drawn on the current bitmap; initCanvas sets it back to false.
     */
    private boolean hasDrawn;
    private OnSignListener listener;

    public TSignView(Context context) {
        this(context, null);
    }

    public TSignView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TSignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        viewWidth = 0;
        viewHeight = 0;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xff000000);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
    }

    /**
     * Start point of the next segment: set on ACTION_DOWN and moved forward after each move, so
     * separate touches are not joined by a line.
     */
    int lastX = 0, lastY = 0;

    /**
     * 初始化布
     */
    private void initCanvas() {
        hasDrawn = false;
        // createBitmap rejects a zero width or height, so this relies on onMeasure having stored a
        // nonzero size first.
        bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_4444);
        canvas = new Canvas(bitmap);
        canvas.drawColor(0xffffffff);
        // Using the bitmap as the background shows the strokes without overriding onDraw.
        setBackground(new BitmapDrawable(getResources(), bitmap));
    }

    /**
     * 画线
     *
     * @param x x坐标
     * @param y y坐标
     */
    private void drawLineTo(int x, int y) {
        if (canvas == null) {
            initCanvas();
        }
        canvas.drawLine(lastX, lastY, x, y, paint);
        invalidate();
        // Fires on every segment, not just the first; TSignActivity's canClick check makes repeats
        // cheap.
        if (listener != null) {
            listener.onStartSign();
        }
        hasDrawn = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getX();
                lastY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int x1 = (int) event.getX();
                int y1 = (int) event.getY();
                drawLineTo(x1, y1);
                lastX = x1;
                lastY = y1;
                break;
        }
        // Returning true for every event keeps the MOVE events coming after ACTION_DOWN.
        return true;
    }

    /**
     * 清除页面
     */
    public void clear() {
        // A new white bitmap replaces the old one and hasDrawn is cleared, so saveSignature
        // refuses until the user draws again.
        initCanvas();
        if (listener != null) {
            listener.onReset();
        }
    }

    /**
     * 保存签名
     *
     * @return 文件的path
     */
    public String saveSignature() {
        String SDPATH = Environment.getExternalStorageDirectory() + "/exampleapp/sign";
        String fileName = "";
        // Nothing drawn: shows a toast and returns "" without touching storage.
        if (!hasDrawn) {
            Toast.makeText(getContext(), "签名不能为空哦", Toast.LENGTH_SHORT).show();
            return fileName;
        }
        try {
            // If external storage is not mounted, "" is returned without any toast.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File dir = new File(SDPATH);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The name is the current time in milliseconds, so each save writes a new file
                // rather than overwriting.
                fileName = SDPATH + "/" + System.currentTimeMillis() + ".png";
                File file = new File(fileName);
                FileOutputStream out = new FileOutputStream(file);
                // PNG is lossless, so the quality argument 20 is ignored by the compressor.
                bitmap.compress(Bitmap.CompressFormat.PNG, 20, out);
                out.flush();
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "服务异常，请稍后重试", Toast.LENGTH_SHORT).show();
            // A write failure returns "", the same value the caller treats as nothing saved.
            return "";
        }
        return fileName;
    }

    /**
     * 设置签名监听
     */
    public void setOnStartSignListener(OnSignListener listener) {
        this.listener = listener;
    }

    public interface OnSignListener {
        /**
         * 已经开始签名
         */
        void onStartSign();

        /**
         * 重置
         */
        void onReset();
    }
}
