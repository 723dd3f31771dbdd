/*
 * Builds the app's dialogs and reports the user's answer through one of two callbacks:
 * RecallChoice for a yes/no answer and RecallEdit for an answer plus typed or chosen text. One
 * shared instance comes from GetMyAlertDialog, and each show method stores the dialog it creates
 * in dialog or dia, replacing the one before. Confirm, edit and radio dialogs use the platform
 * AlertDialog, while the success and signature dialogs inflate a custom layout shown through
 * DialogUIUtils. The success dialogs can also close themselves after a countdown driven by a
 * background thread that posts label updates to the UI thread.
 */
package com.lorrovex.hzn.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dou361.dialogui.DialogUIUtils;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.ui.view.SignatureView;

public class MyAlertDialog {

    /**
     * Receives whether the positive button was pressed and the text: the entered or chosen value
     * on confirm, an empty string on cancel.
     */
    public interface RecallEdit{
        public void recall(Boolean choice,String edit);
    }

    /**
     * Receives true for the positive or close action and false for the negative one.
     */
    public interface RecallChoice{
        public void recall(Boolean choice);
    }


    /**
     * The shared instance; the constructor also writes it, so creating a MyAlertDialog directly
     * replaces what GetMyAlertDialog returns.
     */
    static MyAlertDialog Lns;

    /**
     * Last AlertDialog shown by any AlertDialog-based method; each call overwrites it.
     */
    AlertDialog dialog;
    /**
     * Last custom dialog from sucessdialog, sucessdialog2 or signdialog; each call overwrites it.
     */
    Dialog dia;

    public MyAlertDialog(){
        Lns=this;
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards, unless a
     * constructor call has replaced it.
     */
    public static MyAlertDialog GetMyAlertDialog(){
        if (Lns==null){
            Lns=new MyAlertDialog();
        }
        return Lns;
    }

    /**
     * Two-button confirm: top labels the positive button, which reports true, and boom labels the
     * negative button, which reports false; recall may be null.
     */
    public void showalert(Context context,String title,String stmessage,String top,String boom,RecallChoice recall){
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(stmessage);
        // Not cancelable, so the back key cannot close it and the user must press one of the two
        // buttons.
        builder.setCancelable(false);
        builder.setPositiveButton(top, (dialog, which) -> {
            dialog.dismiss();
            if (recall!=null){
                recall.recall(true);
            }
        });
        builder.setNegativeButton(boom, (dialog, which) -> {
            dialog.dismiss();
            if (recall!=null){
                   recall.recall(false);
            }
        });
        dialog=builder.create();
        dialog.show();
    }

    /**
     * Single-button notice that reports true; cancelability is set on the created dialog rather
     * than the builder, which also blocks the back key.
     */
    public void showaOnelert(Context context,String title,String stmessage,String top,RecallChoice recall){
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(stmessage);
        builder.setPositiveButton(top, (dialog, which) -> {
            dialog.dismiss();
            if (recall!=null){
                recall.recall(true);
            }
        });
        dialog=builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Text prompt: the short field of edit_short_layout is prefilled with content; confirming
     * returns its current text and cancelling returns an empty string.
     */
    public void showaEditlert(Context context, String title, String stmessage, String content, String top, String boom, RecallEdit recall){
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        View v=LayoutInflater.from(context).inflate(R.layout.edit_short_layout,null);
        EditText ed_stu_and_tea=v.findViewById(R.id.editview);
        ed_stu_and_tea.setText(content);
        builder.setTitle(title);
        builder.setView(v);
        builder.setMessage(stmessage);
        builder.setPositiveButton(top, (dialog, which) -> {
            dialog.dismiss();
            if (recall!=null){
                recall.recall(true,ed_stu_and_tea.getText().toString());
            }
        });
        builder.setNegativeButton(boom, (dialog, which) -> {
            dialog.dismiss();
            if (recall!=null){
                recall.recall(false,"");
            }
        });
        dialog=builder.create();
        // Only outside touches are blocked; the back key can still cancel the dialog, and then
        // recall is not called because only the buttons reach it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Same prompt as showaEditlert with the keyboard limited to digits; the result still comes
     * back as a String.
     */
    public void showaEditlertNumber(Context context, String title, String stmessage, String content, String top, String boom, RecallEdit recall){
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        View v=LayoutInflater.from(context).inflate(R.layout.edit_short_layout,null);
        EditText ed_stu_and_tea=v.findViewById(R.id.editview);
        ed_stu_and_tea.setText(content);
        ed_stu_and_tea.setInputType(InputType.TYPE_CLASS_NUMBER);
        builder.setTitle(title);
        builder.setView(v);
        builder.setMessage(stmessage);
        builder.setPositiveButton(top, (dialog, which) -> {
            dialog.dismiss();
            if (recall!=null){
                recall.recall(true,ed_stu_and_tea.getText().toString());
            }
        });
        builder.setNegativeButton(boom, (dialog, which) -> {
            dialog.dismiss();
            if (recall!=null){
                recall.recall(false,"");
            }
        });
        dialog=builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
    /**
     * Same prompt accepting digits and a decimal point; without the signed flag, the input type
     * offers no minus sign.
     */
    public void showaFlotEditlert(Context context, String title, String stmessage, String content, String top, String boom, RecallEdit recall){
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        View v=LayoutInflater.from(context).inflate(R.layout.edit_short_layout,null);
        EditText ed_stu_and_tea=v.findViewById(R.id.editview);
        ed_stu_and_tea.setText(content);
        ed_stu_and_tea.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        builder.setTitle(title);
        builder.setView(v);
        builder.setMessage(stmessage);
        builder.setPositiveButton(top, (dialog, which) -> {
            dialog.dismiss();
            if (recall!=null){
                recall.recall(true,ed_stu_and_tea.getText().toString());
            }
        });
        builder.setNegativeButton(boom, (dialog, which) -> {
            dialog.dismiss();
            if (recall!=null){
                recall.recall(false,"");
            }
        });
        dialog=builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
    /**
     * Same prompt using the layout's long field: the short field is hidden and the long one is
     * shown, prefilled and read on confirm.
     */
    public void showaLogEditlert(Context context, String title, String stmessage, String content, String top, String boom, RecallEdit recall){
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        View v=LayoutInflater.from(context).inflate(R.layout.edit_short_layout,null);
        EditText ed_stu_and_tea=v.findViewById(R.id.editview);
        EditText ed_long_stu_and_tea=v.findViewById(R.id.long_editview);
        ed_stu_and_tea.setVisibility(View.GONE);
        ed_long_stu_and_tea.setVisibility(View.VISIBLE);
        ed_long_stu_and_tea.setText(content);
        builder.setTitle(title);
        builder.setView(v);
        builder.setMessage(stmessage);
        builder.setPositiveButton(top, (dialog, which) -> {
            dialog.dismiss();
            if (recall!=null){
                recall.recall(true,ed_long_stu_and_tea.getText().toString());
            }
        });
        builder.setNegativeButton(boom, (dialog, which) -> {
            dialog.dismiss();
            if (recall!=null){
                recall.recall(false,"");
            }
        });
        dialog=builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Two-option radio choice: confirm reports "1" when the first button is checked and "2"
     * otherwise, including when nothing is checked; cancel reports an empty string.
     */
    public void showcheck(Context context, String title, String stmessage, String top, String boom, RecallEdit recall){
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        builder.setTitle(title);
        View v=LayoutInflater.from(context).inflate(R.layout.choice_stu_and_tea_layout,null);
        RadioGroup rg_tea_or_stu=v.findViewById(R.id.stu_and_tea_rg);
        RadioButton r1=v.findViewById(R.id.stu_and_tea_r1);
        RadioButton r2=v.findViewById(R.id.stu_and_tea_r1);
        builder.setView(v);
        builder.setPositiveButton(top, (dialog, which) -> {
            dialog.dismiss();
            String chekss;
            if (r1.isChecked()){
                chekss="1";
            }else {
                chekss="2";
            }
            if (recall!=null){
                recall.recall(true,chekss);
            }
        });
        builder.setNegativeButton(boom, (dialog, which) -> {
            dialog.dismiss();
            if (recall!=null){
                recall.recall(false,"");
            }
        });
        dialog=builder.create();
        dialog.show();
    }

    /**
     * Success notice with a close label: tapping it reports true and closes the dialog. With
     * D_time above zero, a background thread counts down one second per tick, then closes the
     * dialog itself and reports true once. With D_time zero or below, the label is plain and only
     * a tap closes it.
     */
    public void sucessdialog(Activity activity, String message, int D_time, RecallChoice recall){
        View v=LayoutInflater.from(activity).inflate(R.layout.show_sucess_dialog,null);
        // Kept locally too: the button and the countdown close this dialog, not a newer one in dia.
        Dialog shown=dia=DialogUIUtils.showCustomAlert(activity,v, Gravity.CENTER,false,false).show();
        dia.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView tv_message=v.findViewById(R.id.show_sucess_message);
        TextView close=v.findViewById(R.id.show_sucess_close);
        tv_message.setText(message);
        close.setOnClickListener(view -> {
            if (recall!=null){
                recall.recall(true);
            }
            shown.dismiss();
        });
        // Trace for D_time 3: the label starts at (3), then reads (2), (1) and (0) after each
        // second; the loop ends when cur_time reaches 3, and the close step is posted.
        Thread thread=new Thread(() -> {
            int cur_time=0;
            while (D_time>cur_time) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupt only cuts one sleep short; the tick is still counted, so the
                    // countdown goes on.
                    e.printStackTrace();
                }
                cur_time++;
                // cur_time changes on each pass, so the lambda captures this effectively final
                // copy.
                int finalCur_time = cur_time;
                // Views may only be changed on the UI thread, so each label update is posted
                // there.
                activity.runOnUiThread(() -> close.setText("关闭 ("+(D_time- finalCur_time)+")"));
            }
            activity.runOnUiThread(() -> {
                // Closed from the button already: that close has reported.
                if (!close.isAttachedToWindow()) return;
                if (recall!=null){
                    recall.recall(true);
                }
                shown.dismiss();
            });
        });
        // The thread is created either way but started only for a positive D_time.
        if (D_time>0) {
            close.setText("关闭 (" + D_time + ")");
            thread.start();
        }else {
        close.setText("关闭");
        }
    }

    /**
     * Same as sucessdialog, but the message is a SpannableStringBuilder, so its styling spans are
     * shown.
     */
    public void sucessdialog2(Activity activity, SpannableStringBuilder message, int D_time, RecallChoice recall){
        View v=LayoutInflater.from(activity).inflate(R.layout.show_sucess_dialog,null);
        Dialog shown=dia=DialogUIUtils.showCustomAlert(activity,v, Gravity.CENTER,false,false).show();
        dia.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView tv_message=v.findViewById(R.id.show_sucess_message);
        TextView close=v.findViewById(R.id.show_sucess_close);
        tv_message.setText(message);
        close.setOnClickListener(view -> {
            if (recall!=null){
                recall.recall(true);
            }
            shown.dismiss();
        });
        Thread thread=new Thread(() -> {
            int cur_time=0;
            while (D_time>cur_time) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                cur_time++;
                int finalCur_time = cur_time;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        close.setText("关闭 ("+(D_time- finalCur_time)+")");
                    }
                });
            }
            activity.runOnUiThread(() -> {
                // Closed from the button already: that close has reported.
                if (!close.isAttachedToWindow()) return;
                if (recall!=null){
                    recall.recall(true);
                }
                shown.dismiss();
            });
        });
        if (D_time>0) {
            close.setText("关闭 (" + D_time + ")");
            thread.start();
        }else {
            close.setText("关闭");
        }
    }

    /**
     * Commit reports true and cancel reports false. The delete icon only clears the pad.
     */
    public void signdialog(Activity activity, RecallChoice recall){
        // Signature pad shown at the bottom of the screen.
        View v=LayoutInflater.from(activity).inflate(R.layout.layout_sign_dialog,null);
        dia=DialogUIUtils.showCustomAlert(activity,v, Gravity.BOTTOM,true,false).show();
        dia.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView commit=v.findViewById(R.id.commit);
        TextView cancel=v.findViewById(R.id.cance);
        SignatureView sign_view=v.findViewById(R.id.sign_view);
        ImageView delete=v.findViewById(R.id.delete);
        // Clears the pad without closing the dialog or calling recall.
        delete.setOnClickListener(view -> sign_view.clear());
        commit.setOnClickListener(view -> {
            // The bitmap returned here is neither kept nor passed on; recall only learns that
            // commit was pressed.
            sign_view.getSignatureBitmap();
            if (recall!=null){
                recall.recall(true);
            }
            dia.dismiss();
        });
        cancel.setOnClickListener(view -> {
            if (recall!=null){
                recall.recall(false);
            }
            dia.dismiss();
        });
    }
}
