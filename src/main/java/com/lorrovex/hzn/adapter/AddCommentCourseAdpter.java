/*
 * Lays out a course review form as one RecyclerView. Position 0 is a header bound to a
 * CommentListinfor, positions 1 to list.size() are rating rows with one per CodeInfor, and the
 * last position is a footer with the content text and commit button. Edits go straight into shared
 * objects: header and footer text watchers write into infor, and each rating bar writes its score
 * into its row's CodeInfor. The host gets picker taps, rating changes, row taps and the commit
 * through onitemlistener, which is called without a null check on header taps, rating changes and
 * commit, so it needs to be set first.
 */
package com.lorrovex.hzn.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovex.hzn.R;
import com.lorrovex.hzn.bean.CodeInfor;
import com.lorrovex.hzn.bean.CommentListinfor;

import java.util.List;

/**
 * 评课：头部为授课教师、科目、班级、日期和课题，中间每项一个评分（写入 CodeBS，未评为 "" 或 "PKZB"），
 * 底部为评价内容和提交；isAdd 为 false 时只读
 */
public class AddCommentCourseAdpter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callbacks to the host: the four header ones hand over the tapped TextView so the host can
     * fill in a pick, setRblistener reports a rating change with the row's index in list,
     * setitemlistener reports a row tap, and setFootcommit the commit button.
     */
    public interface onitemlistener {
        void setHeadTealistener(TextView view);

        void setHeadKMlistener(TextView view);

        void setHeadClass(TextView view);

        void setHeadtime(TextView view);

        void setRblistener(RatingBar rb, float rating, boolean fromUser, int position, CodeInfor code);

        void setitemlistener(int position, CodeInfor code);

        void setFootcommit();
    }

    /**
     * The header takes position 0 and the footer position list.size() + 1, so for every rating row
     * the list index is adapter position minus one.
     */
    private static final int HEAD = 0, ITEM = 1, FOOT = 2;
    Context context;
    List<CodeInfor> list;
    Boolean isAdd;
    CommentListinfor infor;
    onitemlistener listener;

    public AddCommentCourseAdpter(Context context, List<CodeInfor> list, Boolean isAdd, CommentListinfor infor) {
        this.context = context;
        this.list = list;
        this.isAdd = isAdd;
        this.infor = infor;
    }

    public void setonitemlistener(onitemlistener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 3 rating items position 0 is HEAD, 1 to 3 are ITEM and 4 is FOOT.
        return position == 0 ? HEAD : position == list.size() + 1 ? FOOT : ITEM;
    }

    @Override
    public int getItemCount() {
        // Two extra rows for the header and footer, so an empty list still shows both.
        return list.size() + 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == HEAD ? R.layout.item_comment_course_head : viewType == FOOT ? R.layout.item_comment_course_foot
                : R.layout.item_comment_course;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        // Watchers are attached once at creation rather than on bind, so rebinding does not stack
        // them; each change is written into infor through setA01003 or setContent.
        if (viewType == HEAD) {
            watch(view.findViewById(R.id.comment_course_a01003), infor::setA01003);
        } else if (viewType == FOOT) {
            watch(view.findViewById(R.id.comment_course_content), infor::setContent);
        }
        // A plain anonymous holder is enough because every bind looks its views up through
        // itemView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (position == 0) {
            TextView tea = head(view, R.id.comment_course_tea, infor.getA01005Text());
            TextView km = head(view, R.id.comment_course_km, infor.getA01002Text());
            TextView org = head(view, R.id.comment_course_class, infor.getA01001Text());
            TextView time = head(view, R.id.comment_course_time, infor.getA01004());
            // Setting this text fires the watcher added in onCreateViewHolder, which writes the
            // same value back into infor.
            head(view, R.id.comment_course_a01003, infor.getA01003());
            // The pick fields get click handlers only in add mode; in read-only mode tapping them
            // does nothing.
            if (isAdd) {
                tea.setOnClickListener(v -> listener.setHeadTealistener(tea));
                km.setOnClickListener(v -> listener.setHeadKMlistener(km));
                org.setOnClickListener(v -> listener.setHeadClass(org));
                time.setOnClickListener(v -> listener.setHeadtime(time));
            }
        } else if (position == list.size() + 1) {
            head(view, R.id.comment_course_content, infor.getContent());
            View commit = view.findViewById(R.id.comment_course_commit);
            commit.setVisibility(isAdd ? View.VISIBLE : View.GONE);
            // The handler is set even in read-only mode, but the button is GONE there, so it
            // cannot be tapped.
            commit.setOnClickListener(v -> listener.setFootcommit());
        } else {
            CodeInfor code = list.get(position - 1);
            ((TextView) view.findViewById(R.id.comment_course_name)).setText(code.getCodeAllName());
            RatingBar rb = view.findViewById(R.id.comment_course_rb);
            rb.setIsIndicator(!isAdd);
            // The old listener is cleared first because setRating on a recycled row would
            // otherwise fire it and write into the CodeInfor that row showed before.
            rb.setOnRatingBarChangeListener(null);
            // Only a plain number such as "4" or "3.5" is shown as a rating; "" or "PKZB" fail the
            // pattern and show 0.
            rb.setRating(code.getCodeBS().matches("\\d+(\\.\\d+)?") ? Float.parseFloat(code.getCodeBS()) : 0);
            rb.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
                // Only whole stars are stored, so 3.5 becomes "3", and a rating of 0 is stored as
                // "" so the item reads as unrated.
                code.setCodeBS(rating > 0 ? String.valueOf((int) rating) : "");
                // getAdapterPosition is read when the rating changes rather than using the bound
                // position, so it stays right after rows move; subtracting one gives the list
                // index.
                listener.setRblistener(bar, rating, fromUser, holder.getAdapterPosition() - 1, code);
            });
            view.setOnClickListener(v -> {
                // Unlike the rating callback, this one skips the call when no listener is set.
                if (listener != null) listener.setitemlistener(holder.getAdapterPosition() - 1, code);
            });
        }
    }

    /** 头部、底部的一项：显示 text，只读时不可改 */
    private TextView head(View view, int id, String text) {
        TextView field = view.findViewById(id);
        field.setText(text);
        // A null key listener blocks typing while the text stays shown; this is how read-only mode
        // is applied to the header and footer fields.
        if (!isAdd) field.setKeyListener(null);
        return field;
    }

    /**
     * Forwards the full text to into after every change; only afterTextChanged is used, and the
     * other two callbacks exist because TextWatcher requires them.
     */
    private void watch(EditText edit, Consumer<String> into) {
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                into.accept(s.toString());
            }
        });
    }
}
