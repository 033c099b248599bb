// Stand-in for the support library class android.support.v4.app.FragmentManager: hands on to the activity's
// framework fragment manager.
package android.support.v4.app;

/**
 * Offers none of the library's transaction methods.
 */
public class FragmentManager {
    final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }
}
