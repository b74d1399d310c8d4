/*
 * List adapter for a user's feedback records, each held as a SettingBean whose field names differ
 * from what they carry. getView picks the chat layout from getInterval and a type label from
 * getStatus, and shows getRemark as the time. It then turns the comma-separated image names in
 * getContent into rows of thumbnails loaded by the universal image loader. Each thumbnail is
 * tagged with its record position and index, so FeedbackRecordImageClickListener can find the
 * record's images again.
 */
package com.jallario.guardhealth.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.bean.SettingBean;
import com.jallario.gh.util.DensityUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FeedbackRecordAdapter extends BaseAdapter{
    final FeedbackRecordActivity activity;
    /**
     * This is the adapter's own list. setRecords copies into it, so it is never the same list
     * object the caller passes in.
     */
    List records;
    /**
     * A single listener serves every thumbnail, because each view's tag identifies its record and
     * image.
     */
    private View.OnClickListener imageClickListener;
    
    public FeedbackRecordAdapter(FeedbackRecordActivity activity) {
        this.activity = activity;
        this.records = new ArrayList();
        this.imageClickListener = new FeedbackRecordImageClickListener(this);
    }
    
    public SettingBean getRecord(int pos) {
        return (SettingBean)this.records.get(pos);
    }
    
    /**
     * Clears and then copies, so later changes to the caller's list stay hidden until this is
     * called again. FeedbackRecordHandler reattaches the adapter after each call.
     */
    public void setRecords(List records) {
        this.records.clear();
        this.records.addAll(records);
    }
    
    @Override
    public int getCount() {
        return this.records.size();
    }

    @Override
    public Object getItem(int position) {
        return getRecord(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call, so the image container starts empty and thumbnails
        // from another record cannot carry over.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.item_feedbackrecord, null);
        FeedbackRecordViewHolder feedbackRecordViewHolder;
        if (view != null) {
            feedbackRecordViewHolder = new FeedbackRecordViewHolder(this);
            feedbackRecordViewHolder.chatTypeView = (TextView) view.findViewById(R.id.record_chattype);
            feedbackRecordViewHolder.typeView = (TextView) view.findViewById(R.id.record_type);
            feedbackRecordViewHolder.contentView = (TextView) view.findViewById(R.id.record_content);
            feedbackRecordViewHolder.timeView = (TextView) view.findViewById(R.id.record_createtime);
            feedbackRecordViewHolder.imageContainer = (LinearLayout) view.findViewById(R.id.record_img_ll);
            feedbackRecordViewHolder.chatTypeLayout1 = (LinearLayout) view.findViewById(R.id.record_chattype1);
            feedbackRecordViewHolder.chatTypeLayout2 = (LinearLayout) view.findViewById(R.id.record_chattype2);
            feedbackRecordViewHolder.replyView = (TextView) view.findViewById(R.id.record_reply);
            view.setTag(feedbackRecordViewHolder);
        } else {
            feedbackRecordViewHolder = (FeedbackRecordViewHolder) view.getTag();
        }
        // Interval 0 shows the first layout and fills contentView; interval 1 shows the second
        // layout and fills replyView. The other layout is set to GONE so it takes no space. Any
        // other value leaves both layouts as inflated.
        switch (((SettingBean)this.records.get(position)).getInterval()) {
            case 0:
                feedbackRecordViewHolder.chatTypeView.setText("我");
                feedbackRecordViewHolder.chatTypeLayout1.setVisibility(View.VISIBLE);
                feedbackRecordViewHolder.chatTypeLayout2.setVisibility(View.GONE);
                feedbackRecordViewHolder.contentView.setText(((SettingBean)this.records.get(position)).getTitle());
                break;
            case 1:
                feedbackRecordViewHolder.chatTypeView.setText("全民健康");
                feedbackRecordViewHolder.chatTypeLayout2.setVisibility(View.VISIBLE);
                feedbackRecordViewHolder.chatTypeLayout1.setVisibility(View.GONE);
                feedbackRecordViewHolder.replyView.setText(((SettingBean)this.records.get(position)).getTitle());
                break;
            default:
                break;
        }
        // Status values 1 to 5 each pick one fixed label. Any other value leaves typeView as
        // inflated.
        switch (((SettingBean)this.records.get(position)).getStatus()) {
            case 1:
                feedbackRecordViewHolder.typeView.setText("指夹");
                break;
            case 2:
                feedbackRecordViewHolder.typeView.setText("APP");
                break;
            case 3:
                feedbackRecordViewHolder.typeView.setText("客服");
                break;
            case 4:
                feedbackRecordViewHolder.typeView.setText("销售");
                break;
            case 5:
                feedbackRecordViewHolder.typeView.setText("其他");
                break;
            default:
                break;
        }
        feedbackRecordViewHolder.timeView.setText(((SettingBean)this.records.get(position)).getRemark());
        // TextUtils.isEmpty treats null and an empty string alike, so records without images
        // return here with no thumbnail rows.
        if (TextUtils.isEmpty(((SettingBean)this.records.get(position)).getContent())) {
            return view;
        }
        String[] imgUrls = ((SettingBean)this.records.get(position)).getContent().split(",");
        // Each thumbnail is 66 by 53 dp with 5 dp side margins, all converted to pixels for the
        // screen density.
        LinearLayout.LayoutParams ivlayoutParams = new LinearLayout.LayoutParams(DensityUtil.dpToPx(this.activity, 66.0f), DensityUtil.dpToPx(this.activity, 53.0f));
        ivlayoutParams.setMargins(DensityUtil.dpToPx(this.activity, 5.0f), 0, DensityUtil.dpToPx(this.activity, 5.0f), 0);
        int imgSize = imgUrls.length;
        LinearLayout contentContainer = null;
        for (int i = 0; i < imgSize; i++) {
            ImageView iv = new ImageView(this.activity);
            iv.setLayoutParams(ivlayoutParams);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setOnClickListener(this.imageClickListener);
            // Example: the third image of record 4 gets the tag "4-2".
            iv.setTag(new StringBuilder(String.valueOf(position)).append("-").append(i).toString());
            ImageLoader.getInstance().displayImage("http://203.0.113.10:8001/tmp/feedback/" + imgUrls[i], iv);
            // three images per row
            if (i % 3 == 0) {
                // Example: five images give two rows, one started at i = 0 holding images 0 to 2
                // and one at i = 3 holding images 3 and 4.
                contentContainer = new LinearLayout(this.activity);
                contentContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                contentContainer.setOrientation(LinearLayout.HORIZONTAL);
                feedbackRecordViewHolder.imageContainer.addView(contentContainer);
            }
            if (contentContainer != null) {
                contentContainer.addView(iv);
            }
        }
        return view;
    }
}
