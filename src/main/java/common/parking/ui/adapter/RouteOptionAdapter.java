/*
 * RecyclerView adapter over its own copy of the planned routes; setOptions replaces the list and
 * rebinds every row. Each row shows the route name and one line of time, distance and
 * traffic-light count. A row is marked selected when its position equals the activity's
 * selectedIndex, and taps are passed on by position. The adapter keeps no selection of its own, so
 * whoever changes selectedIndex must notify it.
 */
package common.parking.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltelin.R;
import com.zaltelin.ui.RouteDriveAllMap;

import java.util.ArrayList;
import java.util.List;

import common.base.core.widget.util.CommonUtils;
import core.app.util.AppUtils;

/**
 * The planned routes of the route overview: name, time, length and traffic lights; the selected
 * one is marked, a tap goes to onOptionItemClickListener.
 */
public class RouteOptionAdapter extends RecyclerView.Adapter<RouteOptionAdapter.Holder> {

    public interface OnOptionItemClickListener {
        void onOptionItemClick(int position);
    }

    public final RouteDriveAllMap activity;

    /**
     * Only setOptions changes this list.
     */
    public final List<RouteDriveAllMap.RouteOption> options = new ArrayList<>();

    /**
     * It may stay null, and taps are then ignored.
     */
    public OnOptionItemClickListener onOptionItemClickListener;

    public RouteOptionAdapter(RouteDriveAllMap activity) {
        this.activity = activity;
    }

    public void setOptions(List<RouteDriveAllMap.RouteOption> routes) {
        // The whole list is replaced; an empty routes list empties the view.
        options.clear();
        options.addAll(routes);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the parent only supplies layout params and the RecyclerView
        // adds the row itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.route_option_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        RouteDriveAllMap.RouteOption option = options.get(position);
        holder.nameText.setText(option.routeName);
        // Example: a route with three lights shows its formatted time, then its distance, then
        // "红绿灯3", separated by spaces.
        holder.infoText.setText(CommonUtils.formatTime(option.routePath.getAllTime()) + " "
                + AppUtils.formatDistance(option.routePath.getAllLength()) + " 红绿灯" + option.getLightCount());
        // setSelected sets the row's selected view state, so only the row at selectedIndex shows
        // as selected.
        holder.itemView.setSelected(position == activity.selectedIndex);
        // A new listener is made on every bind and keeps the bind-time position, which holds
        // because the list only changes through setOptions with a full notify.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOptionItemClickListener != null) {
                    onOptionItemClickListener.onOptionItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    /**
     * Finds the two text views once for each inflated row.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final TextView infoText;

        Holder(View view) {
            super(view);
            nameText = view.findViewById(R.id.route_name_text);
            infoText = view.findViewById(R.id.route_info_text);
        }
    }
}
