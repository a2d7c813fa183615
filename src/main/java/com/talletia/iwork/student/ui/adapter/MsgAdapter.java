/*
 * Binds message records to RecyclerView rows. Each row shows a type title with an icon, a body
 * text built from the message's content data, a red dot for status "0" and the creation time.
 * onBindViewHolder calls handleTypeName and handleContent, and both branch on the same message
 * type code string, so a new code needs a case in each. Row taps and delete taps are passed, with
 * the row's layout position, to the ItemClickListener set through setItemclicklistener, when one
 * is set. Each helper catches its own exceptions, so an error while building a title or body does
 * not escape onBindViewHolder.
 */
package com.talletia.iwork.student.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.iwork.R;
import com.talletia.knowledgemap.api.entity.QueryMessageEntity;
import com.talletia.knowledgemap.api.entity.QueryMessageEntity.QueryMessageContent;
import com.talletia.knowledgemap.api.entity.QueryMessageEntity.QueryMessageItems;
import com.talletia.iwork.student.Constants;

import java.util.List;

public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.MsgHolder> {

    private Context context;
    private List<QueryMessageItems> list;
    /**
     * Each MsgAdapter instance holds its own listener, shared by that adapter's holders.
     */
    private ItemClickListener itemclicklistener;
    private LayoutInflater inflater;

    public MsgAdapter(Context context, List<QueryMessageItems> list) {
        super();
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public MsgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent but not attached, so it gets the parent's layout
        // parameters while RecyclerView does the attaching itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.msg_item_list, parent, false);
        MsgHolder vh = new MsgHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(MsgHolder holder, int position) {
        QueryMessageEntity.QueryMessageItems item = list.get(position);
        handleTypeName(holder, item);
        handleContent(holder, item);
        // The red dot shows only when the status is exactly "0", and any other value, null
        // included, hides it. Both branches set the visibility, so a reused row does not keep a
        // dot from its earlier item.
        holder.iv_reddot.setVisibility("0".equals(item.getStatus()) ? View.VISIBLE : View.GONE);
        holder.tv_msgtime.setText(item.getCreateTime());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    /**
     * Holders reach the listener through the enclosing adapter's field.
     */
    class MsgHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_icon;
        ImageView iv_reddot;
        TextView tv_msgtypename;
        TextView tv_msgcontent;
        TextView tv_msgtime;
        TextView tv_delete;

        /**
         * The listeners are attached once per holder, not on every bind. They read the position at
         * click time through getLayoutPosition, so they stay correct after the holder is rebound
         * to other items.
         */
        public MsgHolder(View view) {
            super(view);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            tv_msgtypename = (TextView) view.findViewById(R.id.tv_msgtypename);
            tv_msgcontent = (TextView) view.findViewById(R.id.tv_msgcontent);
            tv_msgtime = (TextView) view.findViewById(R.id.tv_msgtime);
            iv_reddot = (ImageView) view.findViewById(R.id.iv_reddot);
            tv_delete = (TextView) view.findViewById(R.id.delete);

            tv_delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Taps that arrive before any listener is set are ignored.
                    if (itemclicklistener != null) {
                        itemclicklistener.onDeleteClick(v, getLayoutPosition());
                    }
                }
            });

            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (itemclicklistener != null) {
                itemclicklistener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    /**
     * Builds the body text for each message type, and unknown types get an empty string. Any
     * exception, such as missing content data, is caught. The text view is then cleared.
     */
    private void handleContent(MsgHolder holder, QueryMessageItems item) {
        try {
            String text = "";
            QueryMessageContent data = item.getQueryMessageContent();
            // Codes are compared as strings, so a null message type throws here, and the catch
            // below then clears the body.
            switch (item.getMsgType()) {
                case "8004":
                    text = String.format(context.getString(R.string.msg_8004), data.getSubjectName(), data.getHomeworkName());
                    break;
                case "8005":
                    text = String.format(context.getString(R.string.msg_8005), data.getTeacherName(), data.getHomeworkName());
                    break;
                case "8007":
                    text = String.format(context.getString(R.string.msg_8007), data.getStudentName(), data.getHomeworkName());
                    break;
                case "8002": {
                    // Joins every student name in the content list with "、". It passes the joined
                    // names, their count as a string and the first entry's homework name to the
                    // template. For example, names A, B and C give "A、B、C" and "3". An empty list
                    // throws on get(0), and the catch turns that into an empty body.
                    StringBuilder names = new StringBuilder();
                    List<QueryMessageContent> contents = item.getQueryMessageContentList();
                    for (int i = 0; i < contents.size(); i++) {
                        names.append(contents.get(i).getStudentName());
                        if (i != contents.size() - 1) {
                            names.append("、");
                        }
                    }
                    text = String.format(context.getString(R.string.msg_8002), names.toString(), contents.size() + "", contents.get(0).getHomeworkName());
                    break;
                }
                case "8006": {
                    // This is the same name join as for "8002", formatted with the msg_8006
                    // template.
                    StringBuilder names = new StringBuilder();
                    List<QueryMessageContent> contents = item.getQueryMessageContentList();
                    for (int i = 0; i < contents.size(); i++) {
                        names.append(contents.get(i).getStudentName());
                        if (i != contents.size() - 1) {
                            names.append("、");
                        }
                    }
                    text = String.format(context.getString(R.string.msg_8006), names.toString(), contents.size() + "", contents.get(0).getHomeworkName());
                    break;
                }
                case "8008":
                    // The text depends on whether the content's student id matches the id from
                    // Constants.getUserId(). A match uses the template without the student name,
                    // and any other id uses the template that names the student.
                    if (Constants.getUserId().equals(data.getStudentId())) {
                        text = String.format(context.getString(R.string.msg_8008_1), data.getTeacherName(), data.getHomeworkName());
                    } else {
                        text = String.format(context.getString(R.string.msg_8008), data.getTeacherName(), data.getStudentName(), data.getHomeworkName());
                    }
                    break;
                case "8009":
                    text = String.format(context.getString(R.string.msg_8009), data.getTeacherName(), data.getHomeworkName());
                    break;
                case "8010":
                    text = String.format(context.getString(R.string.msg_8010), data.getHomeworkName());
                    break;
                case "8011":
                    text = context.getString(R.string.msg_8011);
                    break;
                case "8020": {
                    // The analysis name is cut at the first occurrence of the msg_8020_re text. It
                    // is rebuilt as the part before that text, a space, the subject name, then the
                    // text itself, and anything after it is dropped. For example, "P" + re + "Q"
                    // becomes "P " + subject + re. When the text is absent (index -1) or at the
                    // very start (index 0), the whole name is used unchanged.
                    final String re = context.getString(R.string.msg_8020_re);
                    int reIndex = data.getAnalyseName().indexOf(re);
                    String time = data.getAnalyseName();
                    if (reIndex > 0) {
                        time = data.getAnalyseName().substring(0, reIndex);
                        time = time + " " + data.getSubjectName() + re;
                    }
                    text = String.format(context.getString(R.string.msg_8020), time);
                    break;
                }
                case "6001":
                    // Codes 6001 and 6002 fill the same three fields, and 6003 adds the content
                    // text as a fourth.
                    text = String.format(context.getString(R.string.msg_6001), data.getFromUserName(), data.getUserTypeName(),
                            data.getKnowledgeName());
                    break;
                case "6002":
                    text = String.format(context.getString(R.string.msg_6002), data.getFromUserName(), data.getUserTypeName(),
                            data.getKnowledgeName());
                    break;
                case "6003":
                    text = String.format(context.getString(R.string.msg_6003), data.getFromUserName(), data.getUserTypeName(),
                            data.getKnowledgeName(), data.getContent());
                    break;
                case "6005":
                    text = String.format(context.getString(R.string.msg_6005), data.getContent(), data.getAdminName(),
                            data.getKnowledgeName());
                    break;
                case "6006":
                    text = String.format(context.getString(R.string.msg_6006), data.getContent(), data.getAdminName(),
                            data.getKnowledgeName());
                    break;
                case "8012":
                    text = String.format(context.getString(R.string.msg_8012), data.getTeacherName());
                    break;

                default:
                    break;
            }

            holder.tv_msgcontent.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
            holder.tv_msgcontent.setText("");
        }

    }

    /**
     * Picks the title string and icon drawable for the message code, and the five 600x codes share
     * one title and icon. Unknown codes keep text "" and id 0, which clears both the title and the
     * icon, so a reused row does not show its earlier type. An exception inside the switch is
     * printed and leaves both views as they were.
     */
    private void handleTypeName(MsgHolder holder, QueryMessageItems item) {
        try {
            String text = "";
            int id = 0;
            switch (item.getMsgType()) {
                case "8012":
                    text = context.getString(R.string.msg_title_8012);
                    id = R.drawable.icon_urge;
                    break;
                case "8004":
                    text = context.getString(R.string.msg_title_8004);
                    id = R.drawable.icon_overdue;
                    break;
                case "8005":
                    text = context.getString(R.string.msg_title_8005);
                    id = R.drawable.icon_urge;
                    break;
                case "8007":
                    text = context.getString(R.string.msg_title_8007);
                    id = R.drawable.icon_classic;
                    break;
                case "8002":
                    text = context.getString(R.string.msg_title_8002);
                    id = R.drawable.icon_waiting;
                    break;
                case "8006":
                    text = context.getString(R.string.msg_title_8006);
                    id = R.drawable.icon_urge;
                    break;
                case "8008":
                    text = context.getString(R.string.msg_title_8008);
                    id = R.drawable.icon_8008;
                    break;
                case "8009":
                    text = context.getString(R.string.msg_title_8009);
                    id = R.drawable.icon_urge;
                    break;
                case "8010":
                    text = context.getString(R.string.msg_title_8010);
                    id = R.drawable.icon_8008;
                    break;
                case "8011":
                    text = context.getString(R.string.msg_title_8011);
                    id = R.drawable.icon_urge;
                    break;
                case "8020":
                    text = context.getString(R.string.msg_title_8020);
                    id = R.drawable.icon_8020;
                    break;
                case "6001":
                case "6002":
                case "6003":
                case "6005":
                case "6006":
                    text = context.getString(R.string.msg_title_600);
                    id = R.drawable.icon_knowledge;
                    break;
                default:
                    break;
            }
            holder.tv_msgtypename.setText(text);
            holder.iv_icon.setImageResource(id);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The listener can be set or replaced at any time. Holders read this field at click time, so
     * existing rows use the new listener without being rebound.
     */
    public void setItemclicklistener(ItemClickListener itemclicklistener) {
        this.itemclicklistener = itemclicklistener;
    }

    /**
     * Both callbacks receive the tapped view and the holder's layout position at the moment of the
     * tap.
     */
    public interface ItemClickListener {
        public void onItemClick(View view, int position);

        public void onDeleteClick(View view, int position);
    }

}
