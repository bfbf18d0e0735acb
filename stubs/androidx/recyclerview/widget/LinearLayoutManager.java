/*
 * Stand-in for androidx.recyclerview (not served by the registries here): the stand-in
 * RecyclerView always lays its items out vertically, so this only names that choice.
 */
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
