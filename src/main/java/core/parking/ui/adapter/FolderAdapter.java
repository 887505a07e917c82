/*
 * ListView adapter over album folders; covers load through the ImageLoader and DisplayImageOptions
 * passed in. The tick follows the public selectedIndex field, which the owner sets before
 * refreshing the list. That field starts at 0, so the first folder is ticked until it is changed.
 */
package core.parking.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zaltelin.R;

import java.util.List;

import core.parking.service.model.FolderInfo;

/**
 * 相册文件夹列表：封面、名称，当前选中的文件夹带勾
 */
public class FolderAdapter extends BaseAdapter {

    public Context context;
    public List<FolderInfo> folders;
    public ImageLoader imageLoader;
    public DisplayImageOptions options;
    public int selectedIndex;

    public FolderAdapter(Context context, List<FolderInfo> folders, ImageLoader imageLoader, DisplayImageOptions options) {
        this.context = context;
        this.folders = folders;
        this.imageLoader = imageLoader;
        this.options = options;
    }

    @Override
    public int getCount() {
        return folders == null ? 0 : folders.size();
    }

    @Override
    public FolderInfo getItem(int position) {
        // Unlike getCount, this assumes a non-null list and an in-range position.
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A view is inflated only when none is recycled; the binding below runs on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.photo_folder_item, parent, false);
        }
        ImageView coverIv = (ImageView) convertView.findViewById(R.id.folder_cover_iv);
        TextView nameTv = (TextView) convertView.findViewById(R.id.folder_name_tv);
        TextView checkTv = (TextView) convertView.findViewById(R.id.folder_check_tv);

        FolderInfo info = folders.get(position);
        nameTv.setText(info.name);
        // A folder without a cover has its image cleared; otherwise a recycled row would keep
        // showing the previous folder's cover.
        if (info.coverPath != null) {
            imageLoader.displayImage(info.coverPath, coverIv, options);
        } else {
            coverIv.setImageDrawable(null);
        }
        // INVISIBLE keeps the tick's space on unselected rows.
        checkTv.setVisibility(position == selectedIndex ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
