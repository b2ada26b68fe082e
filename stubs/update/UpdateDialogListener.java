// Stand-in for the update dialog listener of the update_app fork (UpdateAppUtils, not served by
// any registry). Returning true means the app handled the click itself.
package update;

import androidx.fragment.app.DialogFragment;

import com.vector.update_app.UpdateAppBean;

public interface UpdateDialogListener {
    boolean onCancel(UpdateAppBean updateAppBean, DialogFragment dialogFragment);

    boolean onUpdateClick(UpdateAppBean updateAppBean, DialogFragment dialogFragment);
}
