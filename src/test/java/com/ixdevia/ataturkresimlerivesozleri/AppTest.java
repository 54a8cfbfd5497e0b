/*
 * Robolectric tests for the card pipeline: the activity shows a display-sized card, asset loading
 * gives a bitmap or null, cropBitmap covers Utils.screenSize and trims overflow evenly, and
 * createImageWithText keeps the picture while drawing text and marks over it. Utils.screenSize is
 * static and shared: onCreate overwrites it from the display, and the crop test sets it directly.
 */
package com.ixdevia.ataturkresimlerivesozleri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.Layout;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Solid colour that must survive wherever nothing is drawn over the picture; resim1.png is
     * expected to show it at (10, 100) too.
     */
    private static final int PICTURE = 0xFF4A6FA5;

    @Test
    public void startShowsAScreenSizedCard() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView view = (ImageView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        Bitmap card = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The card matches the display size because onCreate stores that size in Utils.screenSize
        // before cropping.
        assertEquals(320, card.getWidth());
        assertEquals(470, card.getHeight());
        assertEquals(PICTURE, card.getPixel(10, 100));
    }

    @Test
    public void getBitmapFromAssetsLoadsAPictureOrGivesNull() {
        Bitmap picture = Utils.getBitmapFromAssets(RuntimeEnvironment.getApplication(), "resim1.png");
        assertEquals(400, picture.getWidth());
        assertEquals(600, picture.getHeight());
        // A missing asset gives null rather than an exception.
        assertNull(Utils.getBitmapFromAssets(RuntimeEnvironment.getApplication(), "missing.png"));
    }

    @Test
    public void cropBitmapFillsTheScreenCentred() {
        Utils.screenSize.set(1080, 1920);
        // Larger both ways: 2000x3000 scales to 1280x1920 and loses 100 pixels each side.
        Bitmap large = Utils.cropBitmap(halves(2000, 3000, 1000, 0));
        assertEquals(1080, large.getWidth());
        assertEquals(1920, large.getHeight());
        // Blue starts at x 1000, which scales by 0.64 to 640; minus the 100 cut, that gives 540.
        assertEquals(Color.RED, large.getPixel(539, 960));
        assertEquals(Color.BLUE, large.getPixel(540, 960));
        // Smaller both ways: 1000x1800 scales to 1080x1944 and loses 12 pixels top and bottom.
        Bitmap small = Utils.cropBitmap(halves(1000, 1800, 0, 900));
        assertEquals(1080, small.getWidth());
        assertEquals(1920, small.getHeight());
        // Blue starts at y 900, which scales by 1.08 to 972; minus the 12 cut, that gives 960.
        assertEquals(Color.RED, small.getPixel(540, 959));
        assertEquals(Color.BLUE, small.getPixel(540, 960));
    }

    @Test
    public void createImageWithTextLaysTheQuoteOverThePicture() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Bitmap picture = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        picture.eraseColor(PICTURE);
        Bitmap card = Utils.createImageWithText(activity, picture, "Yurtta sulh", 30, Layout.Alignment.ALIGN_CENTER);
        assertEquals(320, card.getWidth());
        assertEquals(470, card.getHeight());
        assertEquals(PICTURE, card.getPixel(10, 100));
        // The bottom edge is darkened: the blue channel drops from 0xA5 to under 10.
        assertTrue(Color.blue(card.getPixel(5, 469)) < 10);
        assertEquals(0xFFFFD600, card.getPixel(240, 430));
        assertEquals(0xFFE53935, card.getPixel(275, 45));
        boolean white = false;
        // Scan the whole band for any pure white pixel, so the check holds wherever the glyphs
        // fall.
        for (int x = 10; x < 310; x++) {
            for (int y = 330; y < 404; y++) {
                white |= card.getPixel(x, y) == Color.WHITE;
            }
        }
        assertTrue(white);
    }

    /** A red picture whose part from (left, top) on is blue. */
    private static Bitmap halves(int width, int height, int left, int top) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        // Paints from (left, top) to the far corner: left 0 gives a blue lower part, and top 0
        // gives a blue right part.
        new Canvas(b).drawRect(left, top, width, height, blue);
        return b;
    }
}
