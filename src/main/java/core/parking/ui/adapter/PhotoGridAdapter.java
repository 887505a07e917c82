/*
 * BaseAdapter for a photo picker grid. Its count is the size of paths, and position 0 is always
 * drawn as the camera cell. Images load into recycled cells through the ImageLoader and options
 * passed in.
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

/**
 * 选择图片的网格：第 0 格是拍照入口，其余每格一张图片
 */
public class PhotoGridAdapter extends BaseAdapter {

    public Context context;
    public List<String> paths;
    public ImageLoader imageLoader;
    public DisplayImageOptions options;

    public PhotoGridAdapter(Context context, List<String> paths, ImageLoader imageLoader, DisplayImageOptions options) {
        this.context = context;
        this.paths = paths;
        this.imageLoader = imageLoader;
        this.options = options;
    }

    @Override
    public int getCount() {
        return paths == null ? 0 : paths.size();
    }

    @Override
    public String getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.photo_grid_item, parent, false);
        }
        ImageView photoIv = (ImageView) convertView.findViewById(R.id.photo_iv);
        TextView cameraTv = (TextView) convertView.findViewById(R.id.photo_camera_tv);
        // The entry at index 0 of paths is never loaded, because the camera cell takes its slot;
        // the photos shown are paths from index 1 onward.
        if (position == 0) {
            // 拍照入口
            photoIv.setVisibility(View.GONE);
            // Cleared so that a recycled cell which showed a photo does not keep its bitmap behind
            // the camera cell.
            photoIv.setImageDrawable(null);
            cameraTv.setVisibility(View.VISIBLE);
        } else {
            // Both views' visibility is set in each branch, because convertView may come from
            // either kind of cell.
            cameraTv.setVisibility(View.GONE);
            photoIv.setVisibility(View.VISIBLE);
            imageLoader.displayImage(paths.get(position), photoIv, options);
        }
        return convertView;
    }
}
