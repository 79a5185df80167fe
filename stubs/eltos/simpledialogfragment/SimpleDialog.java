/*
 * Stub: a small working replacement, written from the app's callers, for the SimpleDialogFragment
 * library, which no registry here serves in a form that works with the support library. Only the
 * result listener that the app implements and the results it is told.
 */
package eltos.simpledialogfragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;

public class SimpleDialog {

    public interface OnDialogResultListener {
        /**
         * Only these two codes exist here. The library also defines BUTTON_NEGATIVE and
         * BUTTON_NEUTRAL.
         */
        int BUTTON_POSITIVE = DialogInterface.BUTTON_POSITIVE, CANCELED = 0;

        boolean onResult(@NonNull String dialogTag, int which, @NonNull Bundle extras);
    }
}
