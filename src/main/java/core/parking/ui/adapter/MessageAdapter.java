/*
 * ListView adapter that fills recycled parking_msg_list_item rows with each message's title,
 * content and creation time.
 */
package core.parking.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltelin.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import core.service.api.model.ParkingMessage;

/**
 * 停车消息列表：标题、内容与时间
 */
public class MessageAdapter extends BaseAdapter {

    public Context context;
    public List<ParkingMessage> messages;

    public MessageAdapter(Context context, List<ParkingMessage> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public ParkingMessage getItem(int position) {
        // Unlike getCount, this assumes a non-null list and an in-range position.
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A view is inflated only when none is recycled; the three texts are overwritten on every
        // call, so no earlier message's text remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.parking_msg_list_item, parent, false);
        }
        TextView titleTv = (TextView) convertView.findViewById(R.id.msg_title_tv);
        TextView contentTv = (TextView) convertView.findViewById(R.id.msg_content_tv);
        TextView timeTv = (TextView) convertView.findViewById(R.id.msg_time_tv);

        ParkingMessage message = messages.get(position);
        titleTv.setText(message.getTitle());
        contentTv.setText(message.getContent());
        // 时间为秒
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // Seconds are multiplied by 1000 for Date, e.g. 60 gives 60000 ms. A time of 0 or less
        // shows blank instead of the epoch. The format uses Locale.CHINA and the device's default
        // time zone.
        timeTv.setText(message.getCreatedAt() > 0 ? format.format(new Date(message.getCreatedAt() * 1000)) : "");
        return convertView;
    }
}
