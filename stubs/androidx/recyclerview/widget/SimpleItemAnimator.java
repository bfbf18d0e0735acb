/*
 * Stand-in for androidx.recyclerview (not served by the registries here): the stand-in
 * RecyclerView rebinds without animations, so change animations are always off.
 */
package androidx.recyclerview.widget;

public class SimpleItemAnimator {
    public void setSupportsChangeAnimations(boolean supportsChangeAnimations) {
    }
}
