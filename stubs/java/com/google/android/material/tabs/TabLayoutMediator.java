// Stand-in for Material's TabLayoutMediator: only its TabConfigurationStrategy, which labels tab i.
package com.google.android.material.tabs;

public final class TabLayoutMediator {

    private TabLayoutMediator() {
    }

    public interface TabConfigurationStrategy {
        void onConfigureTab(TabLayout.Tab tab, int position);
    }
}
