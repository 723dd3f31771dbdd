/*
 * Renders the details of one PunimentInfor record as a RecyclerView whose rows are picked by the
 * string tags in list: "1" gives the base section, "2" the section built from getAppeals and "3"
 * the section built from getExecutes. Every row reads the same shared punimentInfor, so after
 * setPunimentInfor the owner must notify the adapter for the shown sections to refresh. Nested
 * lists inside the rows are filled by child adapters created on each bind, and image taps open
 * viewer activities. The add and apple flags are read only when an appeal entry is tapped, and are
 * forwarded to PunimentChatActivity.
 */
package com.lorrovex.hzn.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovex.hzn.R;
import com.lorrovex.hzn.activity.BigPicActivity;
import com.lorrovex.hzn.activity.ImagePreviewActivity;
import com.lorrovex.hzn.activity.PunimentChatActivity;
import com.lorrovex.hzn.bean.PunimentInfor;
import com.lorrovex.hzn.utils.GlideUtil;
import com.lorrovex.hzn.views.HCImageView;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class PunimentDeailsInforAdpter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row tags, one per row. Their values only choose the row type in getItemViewType, and their
     * count is the item count.
     */
    List<String> list;
    Activity context;
    /**
     * The record that every row binds from. onBindViewHolder dereferences it without a null check,
     * so it must be set before the list is bound.
     */
    PunimentInfor punimentInfor;
    /**
     * Boxed flags that start as false. They are read when an appeal entry is tapped, not when a
     * row is bound.
     */
    Boolean add=false,apple=false;

    public PunimentDeailsInforAdpter(Activity context, List<String> list, PunimentInfor punimentInfor) {
        this.list = list;
        this.context = context;
        this.punimentInfor = punimentInfor;

    }

    /**
     * Does not notify the adapter. The appeal callback reads these fields at tap time, so any tap
     * after this call uses the new values without a rebind.
     */
    public void setAddAndApple(Boolean add,Boolean apple){
        this.add = add;
        this.apple = apple;
    }

    /**
     * Does not notify the adapter, so rows already on screen keep the old text until the owner
     * triggers a rebind. Click listeners read the field at tap time, so taps use the new record
     * right away.
     */
    public void setPunimentInfor(PunimentInfor punimentInfor) {
        this.punimentInfor = punimentInfor;

    }

    /**
     * Maps each tag to a view type by exact string match. Any other tag, for example "4" or "",
     * falls through to 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (list.get(position).equals("1")) {
            return 1;
        } else if (list.get(position).equals("2")) {
            return 2;
        } else if (list.get(position).equals("3")) {
            return 3;
        }
        return 0;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each type inflates its own layout with attachToRoot false, because RecyclerView attaches
        // the item view itself.
        if (viewType == 1) {
            return new PunimentDeailsBaseHolder(LayoutInflater.from(context).inflate(R.layout.puniment_deails_base_layout, parent, false));
        } else if (viewType == 2) {
            return new PunimentDeailsShensuHolder(LayoutInflater.from(context).inflate(R.layout.puniment_deails_shensu_layout, parent, false));
        } else if (viewType == 3) {
            return new PunimentDeailsZhixingHolder(LayoutInflater.from(context).inflate(R.layout.puniment_deails_zhixing, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class rather than on the position. Each branch binds only from
        // the shared record, so position is never read.
        if (holder instanceof PunimentDeailsBaseHolder) {
            final PunimentDeailsBaseHolder baseHolder = (PunimentDeailsBaseHolder) holder;

            // Only the first image is shown here. The counter reads "1/n", so four images give
            // "1/4". Without images the counter shows a fixed text and the picture view is left as
            // it was.
            if (punimentInfor.getImages() != null && punimentInfor.getImages().size() > 0) {
                GlideUtil.GetInstans().LoadPic(punimentInfor.getImages().get(0), context, baseHolder.punimentDeailsPic);
                baseHolder.punimentDeailsPiccount.setText("1/" + punimentInfor.getImages().size());
            }else{
                baseHolder.punimentDeailsPiccount.setText("无照片");
            }
            // A new PunimentPersonAdpter is set on every bind. When there are no students, no
            // adapter is set at all.
            if (punimentInfor.getStudents() != null && punimentInfor.getStudents().size() > 0) {
                baseHolder.punimentDeailsStuRecy.setAdapter(new PunimentPersonAdpter(context, punimentInfor.getStudents()));
            }

            baseHolder.punimentDeailsInfor.setText(punimentInfor.getExecute());
            baseHolder.punimentDeailsMemo.setText(punimentInfor.getMemo());
            baseHolder.punimentDeailsReson.setText(punimentInfor.getReson());
            baseHolder.punimentDeailsSignname.setText(punimentInfor.getSubmitterName());
            baseHolder.punimentDeailsShenpi.setText(punimentInfor.getApproveMemo());
            baseHolder.punimentDeailsShenpiSignname.setText(punimentInfor.getApproverName());

            // The approver signature view is shown only for a non-empty URL. Otherwise it is set
            // to GONE, so it takes up no space in the layout.
            if (punimentInfor.getApproveSign() != null && !TextUtils.isEmpty(punimentInfor.getApproveSign())) {
                baseHolder.punimentDeailsShenpiSignimage.setVisibility(View.VISIBLE);
                GlideUtil.GetInstans().LoadPic(punimentInfor.getApproveSign(), context, baseHolder.punimentDeailsShenpiSignimage);
            } else {
                baseHolder.punimentDeailsShenpiSignimage.setVisibility(View.GONE);
            }
            // The submitter signature loads whenever it is non-null. Its visibility is never
            // changed here.
            if (punimentInfor.getSign() != null) {
                GlideUtil.GetInstans().LoadPic(punimentInfor.getSign(), context, baseHolder.punimentDeailsSignimage);
            }

            // Reads getSign when tapped, not when bound, so it follows the current record.
            baseHolder.punimentDeailsSignimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, BigPicActivity.class);
                    intent.putExtra("uri", punimentInfor.getSign());
                    intent.putExtra("type", "sign");
                    // Tries a shared-element transition from the tapped image into BigPicActivity.
                    // If building or starting with those options throws, the catch starts the same
                    // intent without animation, so the tap still opens the viewer.
                    try {
                        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(context,
                                baseHolder.punimentDeailsSignimage, "123");
                        ActivityCompat.startActivity(context, intent, optionsCompat.toBundle());
                    } catch (Exception e) {
                        context.startActivity(intent);
                    }


                }
            });

            // Follows the same flow as the submitter signature, but passes the approver's URL and
            // uses the approver image as the shared element.
            baseHolder.punimentDeailsShenpiSignimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, BigPicActivity.class);
                    intent.putExtra("uri", punimentInfor.getApproveSign());
                    intent.putExtra("type", "sign");
                    try {
                        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(context,
                                baseHolder.punimentDeailsShenpiSignimage, "123");
                        ActivityCompat.startActivity(context, intent, optionsCompat.toBundle());
                    } catch (Exception e) {
                        context.startActivity(intent);
                    }


                }
            });

            // Opens the whole image list in ImagePreviewActivity at index 0, which matches the
            // first image shown in this view.
            baseHolder.punimentDeailsPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checks the images again at tap time because the record may have been
                    // replaced since binding. With no images, the tap does nothing.
                    if (punimentInfor.getImages() != null && punimentInfor.getImages().size() > 0) {
                        Intent intent = new Intent(context, ImagePreviewActivity.class);
                        ArrayList<ImageItem> pics = new ArrayList<ImageItem>();
                        // Wraps each URL string in an ImageItem with only path set, which is the
                        // form the preview extras carry.
                        for (int i = 0; i < punimentInfor.getImages().size(); i++) {
                            ImageItem item = new ImageItem();
                            item.path = punimentInfor.getImages().get(i);
                            pics.add(item);
                        }
                        intent.putExtra("extra_image_items", pics);
                        intent.putExtra("selected_image_position", 0);
                        intent.putExtra("extra_from_items", true);
                        // Started for a result with request code 555, so any result goes to the
                        // hosting activity's onActivityResult.
                        context.startActivityForResult(intent, 555);

                    }

                }
            });
        } else if (holder instanceof PunimentDeailsShensuHolder) {
            PunimentDeailsShensuHolder shensuHolder = (PunimentDeailsShensuHolder) holder;

            // Sets both visibilities in each branch: with appeals the list shows and the memo
            // hides, and with none it is the reverse. A recycled holder therefore never keeps the
            // other state.
            if (punimentInfor.getAppeals() != null && punimentInfor.getAppeals().size()>0){
                // The callback gets the tapped appeal entry. It opens the chat screen with that
                // entry, the add flag, the apple flag under the key "app" and the record's
                // getAppealMessage.
                shensuHolder.punimentDeailsChatRecy.setAdapter(new PunimentDeailsApprealsAdpter(context, punimentInfor.getAppeals(), new PunimentDeailsApprealsAdpter.ItemCallback() {
                    @Override
                    public void chatCallback(PunimentInfor.appresls infor) {
                        context.startActivity(new Intent(context, PunimentChatActivity.class)
                                .putExtra("infor",infor)
                                .putExtra("add",add)
                                .putExtra("app",apple)
                                .putExtra("result", punimentInfor.getAppealMessage()));
                    }
                }));
                shensuHolder.punimentDeailsChatRecy.setVisibility(View.VISIBLE);
                shensuHolder.punimentDeailsChatMemo.setVisibility(View.GONE);
            }else{
                shensuHolder.punimentDeailsChatMemo.setVisibility(View.VISIBLE);
                shensuHolder.punimentDeailsChatRecy.setVisibility(View.GONE);

            }

        } else if (holder instanceof PunimentDeailsZhixingHolder) {
            PunimentDeailsZhixingHolder zhixingHolder = (PunimentDeailsZhixingHolder) holder;
            // The execution list gets an adapter only when it is non-empty. The memo view in this
            // holder is not touched during binding.
            if (punimentInfor.getExecutes() != null && punimentInfor.getExecutes().size() > 0) {
                zhixingHolder.punimentDeailsZhixingRecy.setAdapter(new PunimentDeaiszhixingAdpter(context, punimentInfor.getExecutes()));
            }

        }

    }

    @Override
    public int getItemCount() {
        // One row per tag, so the number of rows depends on list alone and not on the record's
        // contents.
        return list.size();
    }


    /**
     * Looks up every base-section view once per holder. It also sets up the student grid so that
     * each bind only swaps the adapter.
     */
    class PunimentDeailsBaseHolder extends RecyclerView.ViewHolder {
        HCImageView punimentDeailsPic;
        TextView punimentDeailsPiccount;
        RecyclerView punimentDeailsStuRecy;
        TextView punimentDeailsReson;
        TextView punimentDeailsInfor;
        TextView punimentDeailsMemo;
        ImageView punimentDeailsSignimage;
        TextView punimentDeailsSignname;
        TextView punimentDeailsShenpi;
        ImageView punimentDeailsShenpiSignimage;
        TextView punimentDeailsShenpiSignname;

        public PunimentDeailsBaseHolder(@NonNull View itemView) {
            super(itemView);
            punimentDeailsPic = itemView.findViewById(R.id.puniment_deails_pic);
            punimentDeailsPiccount = itemView.findViewById(R.id.puniment_deails_piccount);
            punimentDeailsStuRecy = itemView.findViewById(R.id.puniment_deails_stu_recy);
            punimentDeailsReson = itemView.findViewById(R.id.puniment_deails_reson);
            punimentDeailsInfor = itemView.findViewById(R.id.puniment_deails_infor);
            punimentDeailsMemo = itemView.findViewById(R.id.puniment_deails_memo);
            punimentDeailsSignimage = itemView.findViewById(R.id.puniment_deails_signimage);
            punimentDeailsSignname = itemView.findViewById(R.id.puniment_deails_signname);
            punimentDeailsShenpi = itemView.findViewById(R.id.puniment_deails_shenpi);
            punimentDeailsShenpiSignimage = itemView.findViewById(R.id.puniment_deails_shenpi_signimage);
            punimentDeailsShenpiSignname = itemView.findViewById(R.id.puniment_deails_shenpi_signname);
            // Three students per grid row, so seven students take three rows. Nested scrolling is
            // off so the grid scrolls with the outer list instead of on its own.
            punimentDeailsStuRecy.setLayoutManager(new GridLayoutManager(context, 3));
            punimentDeailsStuRecy.setNestedScrollingEnabled(false);

        }
    }

    /**
     * Holds the execution list and its memo view. The list gets a vertical layout with nested
     * scrolling off, so it scrolls with the parent list.
     */
    class PunimentDeailsZhixingHolder extends RecyclerView.ViewHolder {
        RecyclerView punimentDeailsZhixingRecy;
        TextView punimentDeailsZhixingMemo;

        public PunimentDeailsZhixingHolder(@NonNull View itemView) {
            super(itemView);
            punimentDeailsZhixingRecy = itemView.findViewById(R.id.puniment_deails_zhixing_recy);
            punimentDeailsZhixingMemo = itemView.findViewById(R.id.puniment_deails_zhixing_memo);
            punimentDeailsZhixingRecy.setLayoutManager(new LinearLayoutManager(context));
            punimentDeailsZhixingRecy.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Holds the appeal list and the memo shown in its place when there are no appeals. The list is
     * set up as a vertical list that scrolls with the parent.
     */
    class PunimentDeailsShensuHolder extends RecyclerView.ViewHolder {
        RecyclerView punimentDeailsChatRecy;
        TextView punimentDeailsChatMemo;

        public PunimentDeailsShensuHolder(@NonNull View itemView) {
            super(itemView);
            punimentDeailsChatRecy = itemView.findViewById(R.id.puniment_deails_chat_recy);
            punimentDeailsChatMemo = itemView.findViewById(R.id.puniment_deails_chat_memo);
            punimentDeailsChatRecy.setLayoutManager(new LinearLayoutManager(context));
            punimentDeailsChatRecy.setNestedScrollingEnabled(false);
        }
    }
}
