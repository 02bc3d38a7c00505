package com.velrelia.emojieditor;

/**
 * The filter sheet: a picked filter goes to the listener as the name of its tone-curve asset.
 */
public class FilterFragment extends VisibilityTrackingFragment {
    FilterListener filterListener;

    public void setFilterListener(FilterListener listener) {
        filterListener = listener;
    }

    public interface FilterListener {
        void onFilterSelected(String assetName);
    }
}
