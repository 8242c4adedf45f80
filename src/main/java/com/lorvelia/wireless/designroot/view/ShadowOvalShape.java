/*
 * Oval shape for ShadowCircleView that draws a soft shadow ring behind a filled circle, both
 * centred in the host view. The radial gradient, from translucent to fully transparent black, is
 * built once in the constructor. draw then paints the shadow circle first and the solid circle
 * over it with the caller's paint.
 */
package com.lorvelia.wireless.designroot.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.shapes.OvalShape;

class ShadowOvalShape extends OvalShape {
    final ShadowCircleView hostView;
    private Paint shadowPaint = new Paint();
    private int shadowRadius;
    private int shadowDiameter;
    private RadialGradient shadowGradient;

    public ShadowOvalShape(ShadowCircleView hostView, int shadowRadius, int shadowDiameter) {
        this.hostView = hostView;
        this.shadowRadius = shadowRadius;
        this.shadowDiameter = shadowDiameter;
        shadowGradient = new RadialGradient(this.shadowDiameter / 2, this.shadowDiameter / 2,
                this.shadowRadius, new int[]{0x50000000, 0x00000000}, null, Shader.TileMode.CLAMP);
        shadowPaint.setShader(shadowGradient);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        final int viewWidth = hostView.getWidth();
        final int viewHeight = hostView.getHeight();
        // The shadow circle reaches shadowRadius past the solid one, so a diameter of 80 with a
        // radius of 6 gives 46 against 40.
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, (shadowDiameter / 2
                + shadowRadius), shadowPaint);
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, (shadowDiameter / 2),
                paint);
    }
}
