/*
 * Stand-in for androidx.fragment (not served by the registries here): add, hide and show are
 * recorded and carried out in order on commit. Adding attaches the fragment, creates its view and
 * puts it into the container; hiding and showing toggle that view.
 */
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Runnable> ops = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        ops.add(() -> {
            FragmentActivity activity = manager.activity;
            ViewGroup container = activity.findViewById(containerViewId);
            fragment.mHost = activity;
            manager.fragments.add(fragment);
            fragment.onAttach(activity);
            fragment.mView = fragment.onCreateView(LayoutInflater.from(activity), container, null);
            if (fragment.mView != null) {
                container.addView(fragment.mView);
            }
        });
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        ops.add(() -> setVisibility(fragment, View.GONE));
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        ops.add(() -> setVisibility(fragment, View.VISIBLE));
        return this;
    }

    public int commit() {
        for (Runnable op : ops) {
            op.run();
        }
        ops.clear();
        return 0;
    }

    private static void setVisibility(Fragment fragment, int visibility) {
        if (fragment.mView != null) {
            fragment.mView.setVisibility(visibility);
        }
    }
}
