/*
 * Tilts each ViewPager2 page around its bottom centre, in proportion to how far it sits from the
 * current page.
 */
package ir.eldaria.client.helper;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class RotateUpPageTransformer implements ViewPager2.PageTransformer {
    private static final float ROTATION = -15f;

    @Override
    public void transformPage(View page, float pos) {
        float width = page.getWidth();
        float height = page.getHeight();

        page.setPivotX(width * 0.5f);
        page.setPivotY(height);
        // The net factor is 18.75 degrees per page, so position 1 gives 18.75 and position -1
        // gives -18.75.
        page.setRotation(ROTATION * 1.25f * pos * -1f);
    }
}
