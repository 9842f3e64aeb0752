/*
 * Builds a dialog without a title that spans the full screen width; the caller still has to call
 * show.
 */
package com.gartadex.dogcat.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

public class PopUpDialog {
    /**
     * A full-width dialog of the given layout, placed at the given gravity; not yet shown.
     */
    public static Dialog btmMatchLog(Context context, int layoutId, int gravity) {
        Dialog dialog = new Dialog(context);
        // The platform accepts window features only before content is set, so this call must stay
        // ahead of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        Window window = dialog.getWindow();
        window.setGravity(gravity);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}
