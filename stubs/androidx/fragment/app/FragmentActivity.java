/*
 * Stand-in for androidx.fragment (not served by the registries here): an Activity that owns a
 * FragmentManager and destroys its fragments with itself.
 */
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    private final FragmentManager fragmentManager = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (Fragment fragment : fragmentManager.fragments) {
            fragment.onDestroy();
        }
    }
}
