/* Stand-in for the ViewPagerBottomSheet library API the app calls (not served by any registry): ties a ViewPager to the bottom sheet behaviour around it. */
package biz.laenger.android.vpbs;

import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

public final class BottomSheetUtils {

    private BottomSheetUtils() {
    }

    /**
     * After each page change, the nearest enclosing ViewPagerBottomSheetBehavior re-finds its
     * scrolling child in the new page. A sheet with another behaviour is left alone.
     */
    public static void setupViewPager(final ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                final ViewPagerBottomSheetBehavior<?> behavior = findBehavior(viewPager);
                if (behavior != null) {
                    viewPager.post(behavior::invalidateScrollingChild);
                }
            }
        });
    }

    private static ViewPagerBottomSheetBehavior<?> findBehavior(View view) {
        View current = view;
        while (current != null) {
            if (current.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
                CoordinatorLayout.Behavior<?> behavior =
                        ((CoordinatorLayout.LayoutParams) current.getLayoutParams()).getBehavior();
                if (behavior instanceof ViewPagerBottomSheetBehavior) {
                    return (ViewPagerBottomSheetBehavior<?>) behavior;
                }
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return null;
    }
}
