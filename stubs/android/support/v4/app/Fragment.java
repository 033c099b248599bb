// Stand-in for the support library class android.support.v4.app.Fragment: the framework Fragment.
package android.support.v4.app;

/**
 * The library's Fragment is not a framework Fragment.
 */
public class Fragment extends android.app.Fragment {
}
