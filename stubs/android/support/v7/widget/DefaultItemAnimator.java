// Stand-in for the support library class android.support.v7.widget.DefaultItemAnimator: accepted by the
// RecyclerView stand-in, which shows changes at once.
package android.support.v7.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
