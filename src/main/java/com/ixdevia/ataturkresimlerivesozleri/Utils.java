/*
 * Prepares full-screen images: it loads a bitmap from assets, scales and centre-crops it to the
 * shared screenSize, then paints white text over a darkening bottom gradient with two drawables on
 * top. cropBitmap and createImageWithText both size their output from screenSize, so it must hold
 * the screen dimensions before either runs.
 */
package com.ixdevia.ataturkresimlerivesozleri;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.io.IOException;
import java.io.InputStream;

public class Utils {
    /**
     * Screen dimensions in pixels; this class only creates it as (0,0), so callers must fill it
     * in.
     */
    public static Point screenSize;

    static {
        screenSize = new Point();
    }

    /**
     * Decodes the named asset into a bitmap, printing any IOException from opening or closing
     * rather than throwing it.
     */
    public static Bitmap getBitmapFromAssets(Context context, String fileName) {
        AssetManager am = context.getAssets();
        InputStream is = null;
        try {
            is = am.open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    public static Bitmap cropBitmap(Bitmap b) {
        int originalWidth = b.getWidth();
        int originalHeight = b.getHeight();
        int scaledwidth, scaledheight;
        // Both branches scale by the larger screen-to-image ratio so the image covers the screen;
        // e.g. screen 1080x1920, image 2000x3000 gives ratios 0.54 and 0.64, so height becomes
        // 1920 and width 1920*2000/3000 = 1280.
        if (originalHeight >= screenSize.y && originalWidth >= screenSize.x) {
            if ((float)screenSize.x / originalWidth > (float)screenSize.y / originalHeight) {
                scaledwidth = screenSize.x;
                scaledheight = (scaledwidth * originalHeight) / originalWidth;
            } else {
                scaledheight = screenSize.y;
                scaledwidth = (scaledheight * originalWidth) / originalHeight;
            }
        } else {
            // Otherwise the edge with the larger ratio is stretched to the screen, keeping the
            // aspect, so the image covers the screen and the other edge gets cropped.
            if ((float)screenSize.y / originalHeight > (float)screenSize.x / originalWidth) {
                scaledheight = screenSize.y;
                scaledwidth = (scaledheight * originalWidth) / originalHeight;
            } else {
                scaledwidth = screenSize.x;
                scaledheight = (scaledwidth * originalHeight) / originalWidth;
            }
        }
        int croptop = 0;
        int cropleft = 0;
        // Excess is split evenly to centre the crop; in the example cropleft = (1280-1080)/2 = 100
        // and croptop stays 0.
        if (scaledheight > screenSize.y) {
            croptop = (scaledheight - screenSize.y) / 2;
        }
        if (scaledwidth > screenSize.x) {
            cropleft = (scaledwidth - screenSize.x) / 2;
        }
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(b, scaledwidth, scaledheight, false);
        return Bitmap.createBitmap(resizedBitmap, cropleft, croptop, screenSize.x, screenSize.y);
    }

    public static Bitmap createImageWithText(Activity activity, Bitmap b, String text, int textSize, Layout.Alignment alignment) {
        Bitmap bmOverlay = Bitmap.createBitmap(screenSize.x, screenSize.y, b.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(b, 0, 0, null);

        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);
        textPaint.setShadowLayer(1, 1, 1, Color.BLACK);

        // Wraps text to the screen width minus 20, leaving 10-pixel margins that the translate
        // below matches.
        StaticLayout sl = new StaticLayout(text, textPaint, screenSize.x - 20, alignment, 1, 1, false);

        Paint paintTextBackground = new Paint();
        // Fades from transparent 120 pixels above the text block to black at the bottom; with
        // height 1920 and text height 200 it starts at y=1600.
        paintTextBackground.setShader(new LinearGradient(0, screenSize.y - sl.getHeight() - 120, 0, screenSize.y, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.MIRROR));
        canvas.drawRect(0f, screenSize.y - sl.getHeight() - 120, screenSize.x, screenSize.y, paintTextBackground);

        // save/restore keeps the translation from shifting the later bitmap draws.
        canvas.save();
        // Text ends 66 pixels above the bottom, here spanning y=1654 to 1854.
        canvas.translate(10, screenSize.y - sl.getHeight() - 66);
        sl.draw(canvas);
        canvas.restore();

        // Drawn at y = height-66, just under the text and 150 pixels in from the right; the second
        // image sits 80 pixels from the right, 10 from the top.
        canvas.drawBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ataturk_imza), screenSize.x - 150, screenSize.y - 66, null);
        canvas.drawBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_watermark), screenSize.x - 80, 10, null);
        return bmOverlay;

    }
}
