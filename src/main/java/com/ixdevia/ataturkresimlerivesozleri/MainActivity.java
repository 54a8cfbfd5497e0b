/*
 * Shows one card: an asset picture cropped to the display, with the quote string drawn over it,
 * centred at size 24.
 */
package com.ixdevia.ataturkresimlerivesozleri;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Layout;
import android.widget.ImageView;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Utils.screenSize must be filled before cropBitmap runs, because the crop uses that size.
        getWindowManager().getDefaultDisplay().getSize(Utils.screenSize);
        Bitmap picture = Utils.cropBitmap(Utils.getBitmapFromAssets(this, "resim1.png"));
        ImageView card = new ImageView(this);
        card.setImageBitmap(Utils.createImageWithText(this, picture, getString(R.string.quote), 24, Layout.Alignment.ALIGN_CENTER));
        setContentView(card);
    }
}
