// Stand-in for androidx.viewbinding (androidx.databinding:viewbinding is not served by the
// registries here): the interface the generated *Binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
