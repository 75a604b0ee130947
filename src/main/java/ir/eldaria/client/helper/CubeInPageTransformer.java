/*
 * Rotates each ViewPager2 page about its inner vertical edge, so neighbouring pages turn like
 * faces of a cube.
 */
package ir.eldaria.client.helper;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class CubeInPageTransformer implements ViewPager2.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(position > 0 ? 0 : page.getWidth());
        page.setPivotY(0);
        // A page at position 0.5 turns -45 degrees, and a page at ±1 makes a full quarter turn.
        page.setRotationY(-90f * position);
    }

}
