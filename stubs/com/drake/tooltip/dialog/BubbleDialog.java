/*
 * Stand-in for com.drake.tooltip (Tooltip), which the registry does not serve: BubbleDialog, the
 * loading dialog (a spinner over one line of text), as a framework Dialog.
 */
package com.drake.tooltip.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class BubbleDialog extends Dialog {

    public BubbleDialog(Activity activity, String title) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText(title);
        content.addView(text);
        setContentView(content);
        setCancelable(false);
    }
}
