/*
 * Base for fragments whose subclasses implement save() to submit their settings.
 */
package net.solreren.wecare.measure;

import android.support.v4.app.Fragment;

public abstract class SaveableFragment extends Fragment {
    public abstract void save();
}
