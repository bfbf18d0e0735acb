/*
 * Stand-in for androidx.fragment (not served by the registries here): the Fragment members this app
 * calls. FragmentTransaction attaches it to its activity and puts its view into a container.
 */
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentActivity mHost;
    View mView;
    private Bundle mArguments;

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    public void onAttach(Context context) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy() {
    }

    public final boolean isAdded() {
        return mHost != null;
    }

    public final FragmentActivity getActivity() {
        return mHost;
    }

    public final Resources getResources() {
        return mHost.getResources();
    }

    public final String getString(int resId) {
        return mHost.getString(resId);
    }

    public void startActivity(Intent intent) {
        mHost.startActivity(intent);
    }

    /** Goes through the activity with the same request code; the activity hands results back. */
    public void startActivityForResult(Intent intent, int requestCode) {
        mHost.startActivityForResult(intent, requestCode);
    }
}
