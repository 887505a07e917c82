/*
 * Replaces ModifyUserInfoActivity's region list with the list from the server. The selected
 * region's id is remembered, names are rebuilt and that id is found again in the new list. A new
 * ArrayWheelAdapter with the old text size and item height is then installed. A failed response
 * toasts an error, and a null or empty body changes nothing.
 */
package app.parking.ui;

import com.zaltelin.ui.ModifyUserInfoActivity;

import java.util.List;

import app.parking.common.model.RegionItem;
import core.app.util.AppUtils;
import internal.core.service.common.utils.CommonUtils;
import core.service.network.http.error.ErrorMessages;
import app.sdk.widget.wheel.adapter.ArrayWheelAdapter;
import io.reactivex.functions.Consumer;
import retrofit2.Response;

/**
 * 区域列表加载完成：用服务端的区域替换本地区域，重建滚轮并保持已选区域
 */
public class RegionsLoadedConsumer implements Consumer<Response<List<RegionItem>>> {

    public final ModifyUserInfoActivity activity;

    public RegionsLoadedConsumer(ModifyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<List<RegionItem>> response) throws Exception {
        // A non-2xx reply shows the server message and leaves regions, names and the wheel
        // untouched.
        if (!response.isSuccessful()) {
            CommonUtils.showToast(activity, CommonUtils.getErrorMessage(response.code(), ErrorMessages.getErrorBody(response), null));
            return;
        }
        List<RegionItem> items = response.body();
        // 空列表时保留本地区域
        if (items == null || items.isEmpty()) {
            return;
        }

        // 记住当前选中的区域，换成新列表后按 id 找回
        String selectedId = null;
        // selectedIndex is read only when it lies inside the old list; an index of -1 or one past
        // the end leaves selectedId null.
        if (activity.regions != null && activity.selectedIndex >= 0 && activity.selectedIndex < activity.regions.size()) {
            selectedId = activity.regions.get(activity.selectedIndex).getId();
        }

        activity.regions = items;
        activity.regionNames = new String[items.size()];
        // Defaults to 0, so if the old region is absent from the new list, the wheel falls back to
        // the first item.
        int selected = 0;
        for (int i = 0; i < items.size(); i++) {
            RegionItem item = items.get(i);
            activity.regionNames[i] = item.getName();
            // Matching is by id, not position: if the old selection had id "b" at index 0 and the
            // new list is a, b, c, selected becomes 1.
            if (selectedId != null && selectedId.equals(item.getId())) {
                selected = i;
            }
        }
        activity.selectedIndex = selected;

        ArrayWheelAdapter adapter = new ArrayWheelAdapter(activity, activity.regionNames);
        // The old adapter's look is carried over; with no previous adapter, the size is 14 and the
        // height is 40dp converted to pixels.
        adapter.textSize = activity.regionAdapter != null ? activity.regionAdapter.textSize : 14;
        adapter.itemHeight = activity.regionAdapter != null ? activity.regionAdapter.itemHeight : AppUtils.dpToPx(activity, 40.0F);
        activity.regionAdapter = adapter;
        // The adapter is swapped before setCurrentItem, so the index refers to the new names.
        activity.regionWheel.setViewAdapter(adapter);
        activity.regionWheel.setCurrentItem(selected);
    }
}
