/*
 * RecyclerView adapter that draws each supporter as a circular avatar loaded by Glide. The
 * activity sets supporters and then notifies the adapter.
 */
package lib.core.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zaltelin.ui.widget.CircleImageView;

import core.app.util.AppUtils;

import java.util.List;

import lib.topic.data.model.Supporter;

/**
 * 一方立场的支持者头像（圆形）
 */
public class SupporterAdapter extends RecyclerView.Adapter<SupporterAdapter.Holder> {

    public final Context context;
    public List<Supporter> supporters;

    public SupporterAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called before supporters is
        // set.
        return supporters == null ? 0 : supporters.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Views are built in code as square items 32 dp wide, converted to pixels for the device
        // density, with a background colour behind the picture.
        CircleImageView avatar = new CircleImageView(context, null);
        int size = AppUtils.dpToPx(context, 32);
        avatar.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        avatar.setBackgroundColor(0xFFD0D8E0);
        return new Holder(avatar);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Supporter supporter = supporters.get(position);
        // The nickname becomes the content description, so screen readers announce the supporter.
        holder.avatar.setContentDescription(supporter.nickname);
        // Glide.with(context) ties the load to the context's lifecycle. A recycled holder gets its
        // new picture loaded into the same view.
        Glide.with(context).load(supporter.gravatar).into(holder.avatar);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView avatar;

        public Holder(ImageView avatar) {
            super(avatar);
            this.avatar = avatar;
        }
    }
}
