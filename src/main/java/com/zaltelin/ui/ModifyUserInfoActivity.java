/*
 * Lets the user edit a nickname and pick a region from a wheel, then submits both, and also routes
 * camera and album picture results into a crop screen. onCreate sizes the crop frame from the
 * screen width, builds the region list and wheel, and starts an asynchronous region load. The
 * wheel callbacks keep selectedIndex current, and onSubmitClick reads it to pick the region id.
 * Submission is two chained requests: the user info update first, then the region attribute
 * update, which runs only after a successful response and reads the regionId field stored just
 * before. Picture results flow from onActivityResult through the two handlers into openCutPhoto,
 * whose result comes back to onActivityResult under request code 3.
 */
package com.zaltelin.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.rallenex.widgets.ClearEditText;
import com.rallenex.widgets.wheel.WheelView;

import app.parking.common.model.RegionItem;
import app.parking.constant.RegionCode;
import core.parking.constant.RequestCode;
import core.app.util.AppUtils;
import app.parking.ui.BackClickListener;
import app.parking.ui.ConfirmClickListener;
import app.parking.ui.CancelClickListener;
import app.parking.ui.RegionClickListener;
import app.parking.ui.NicknameTextWatcher;
import app.parking.ui.RegionsLoadedConsumer;
import app.parking.ui.RegionsLoadErrorConsumer;
import app.parking.ui.ModifySuccessConsumer;
import app.parking.ui.ModifyErrorConsumer;
import app.sdk.account.api.region.AttrsProviderRetrofitService;
import internal.core.service.common.utils.CommonUtils;
import app.sdk.user.api.service.UserService;
import core.service.network.http.error.ErrorMessages;
import app.sdk.widget.wheel.adapter.ArrayWheelAdapter;
import app.sdk.widget.wheel.listener.OnWheelChangedListener;
import app.sdk.widget.wheel.listener.OnWheelScrollListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ModifyUserInfoActivity extends BaseActivity implements OnWheelChangedListener, OnWheelScrollListener {

    /**
     * Crop frame size in pixels, set in onCreate from the screen width and handed to the crop
     * screen by openCutPhoto.
     */
    public int cropWidth;
    public int cropHeight;
    /**
     * Last path read by either picture handler; it is overwritten on every camera or album result,
     * even when the path is then rejected.
     */
    public String picturePath = "";
    /**
     * Filled by getMetrics in onCreate; only widthPixels is read from it.
     */
    public DisplayMetrics dm = new DisplayMetrics();

    public UserService userService;

    public Button submitButton; // 提交
    public ClearEditText nicknameInput; // 昵称
    public TextView regionCodeText; // 区域
    public LinearLayout regionLayout; // 范围选择的布局
    public WheelView regionWheel; // 范围
    public List<RegionItem> regions;
    public String[] regionNames;
    public ArrayWheelAdapter regionAdapter;

    /**
     * Index into both regions and regionNames; it starts at 0, so if the wheel is never moved the
     * first region is submitted.
     */
    public int selectedIndex; // 选中范围序列了
    /**
     * Written by onSubmitClick just before the user info request and read later by
     * modifyCurrentRegion, so it holds the region of the latest submission.
     */
    public String regionId; // 选中的范围id

    @Override
    public void onWheelChanged(WheelView wheelView, int oldIndex, int newIndex) {
        // Keeps the index current while the wheel turns, so a submit made mid-scroll uses the item
        // selected at that moment.
        selectedIndex = newIndex;
    }

    @Override
    public void onWheelScrollFinished(WheelView wheelView, int index) {
        // Snaps the wheel onto the item where scrolling stopped, with animation, and records that
        // index as the selection.
        wheelView.setCurrentItem(index, true);
        selectedIndex = index;
    }

    // 跳转截图界面
    public void openCutPhoto(String path) {
        // Request code 3 matches the case in onActivityResult that reads back the cropped picture
        // path.
        Intent intent = new Intent();
        intent.setClass(ModifyUserInfoActivity.this, CutPhotoActivity.class);
        intent.putExtra("picturePath", path);
        intent.putExtra("width", cropWidth);
        intent.putExtra("height", cropHeight);
        startActivityForResult(intent, 3);
    }

    /**
     * 拍照并返回结果
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // 此处的 RESULT_OK 是系统自定义得一个常量
        if (resultCode == -1) {
            // The outer check against -1 matches Activity.RESULT_OK, so cancelled results go
            // straight to super. values()[requestCode].ordinal() equals requestCode itself, so the
            // cases match raw request codes; a code at or beyond the number of RequestCode
            // constants throws here before any case runs.
            switch (RequestCode.values()[requestCode].ordinal()) {

                case 3: {
                    // 处理图片结果
                    String cropPhotoResult = data.getStringExtra("picturePath");
                    break;
                }

                // Camera and album results are handled alike apart from the accepted extensions;
                // any exception, such as missing extras, is printed and swallowed so
                // super.onActivityResult still runs.
                case 2: {
                    try {
                        handleCameraResult(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }

                case 1: {
                    try {
                        handleAlbumResult(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }

                default: {
                    break;
                }
            }
        }
        // Called for every result, including cancelled and unmatched ones.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_user_info);

        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width is the screen width minus a 15dp margin on each side; height keeps a 354:218 ratio
        // with integer division, e.g. widthPixels 1080 and a 45px margin give 1080 − 90 = 990 and
        // 990 × 218 / 354 = 609, rounded down.
        cropWidth = dm.widthPixels - AppUtils.dpToPx(this, 15.0F) * 2;
        cropHeight = cropWidth * 218 / 354;
        // One service instance serves both the region load and the user info submission.
        userService = new UserService();

        // 标题栏
        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.title);
        ImageButton backImageButton = (ImageButton) titleLayout.findViewById(R.id.common_title_back);
        backImageButton.setOnClickListener(new BackClickListener(this));
        TextView titleNameTextView = titleLayout.findViewById(R.id.common_title_name);
        titleNameTextView.setText("用户信息");

        submitButton = findViewById(R.id.submit_btn);
        nicknameInput = findViewById(R.id.nickname_input);
        regionCodeText = findViewById(R.id.region_code);
        regionLayout = findViewById(R.id.select_region_ly);
        regionWheel = findViewById(R.id.select_region);
        ImageView icon = findViewById(R.id.icon);

        TextView confirm = findViewById(R.id.confirm);
        TextView cancel = findViewById(R.id.cancel);

        // 点击监听
        confirm.setOnClickListener(new ConfirmClickListener(this));
        cancel.setOnClickListener(new CancelClickListener(this));
        regionCodeText.setOnClickListener(new RegionClickListener(this));
        nicknameInput.addTextChangedListener(new NicknameTextWatcher(this));

        // 初始化地区数据
        RegionCode regionCodes[] = RegionCode.values();
        regions = new ArrayList<RegionItem>();
        // Takes exactly the first nine RegionCode constants in declaration order, so the enum must
        // have at least nine or this throws; the label becomes the wheel text and the numeric
        // code, as a string, the id sent on submit.
        for (int i = 0; i < 9; i++) {
            RegionCode regionCode = regionCodes[i];
            RegionItem regionItem = new RegionItem();
            regionItem.setName(regionCode.label);
            regionItem.setId(String.valueOf(regionCode.code));
            regions.add(regionItem);
        }
        regionNames = new String[regions.size()];
        // regionNames mirrors regions index for index, which is what lets selectedIndex address
        // both.
        for (int i = 0; i < regions.size(); i ++) {
            RegionItem regionItem = regions.get(i);
            regionNames[i] = regionItem.getName();
        }
        // 初始化滚轮
        regionAdapter = new ArrayWheelAdapter(this, regionNames);
        regionAdapter.textSize = 14;
        regionAdapter.itemHeight = AppUtils.dpToPx(this, 40.0F);
        regionWheel.setViewAdapter(regionAdapter);
        // Non-cyclic with three visible rows; the wheel starts at selectedIndex, which is still 0
        // here.
        regionWheel.setCyclic(false);
        regionWheel.setVisibleItems(3);
        regionWheel.setCurrentItem(selectedIndex);
        // Registering this activity is what routes onWheelChanged and onWheelScrollFinished into
        // selectedIndex.
        regionWheel.changingListeners.add(this);
        regionWheel.scrollingListeners.add(this);

        // The region request runs on the io scheduler, and its result or error is delivered on the
        // main thread to the two consumers, both given this activity.
        userService.getRegions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RegionsLoadedConsumer(this), new RegionsLoadErrorConsumer(this));
    }

    /**
     * 用户头像点击事件
     */
    public void onPortraitClick(View view) {
    }

    /**
     * 提交
     */
    @SuppressLint("CheckResult")
    public void onSubmitClick(View view) {
        // An empty nickname stops the submit with a toast before any request is made;
        // whitespace-only text passes, since TextUtils.isEmpty checks length only.
        String nickname = nicknameInput.getText().toString();
        if (TextUtils.isEmpty(nickname)) {
            CommonUtils.showToast(this, "请输入昵称");
            return;
        }
        // Resolves the wheel selection to an id and keeps it in the field, because
        // modifyCurrentRegion reads it after the first request completes.
        regionId = regions.get(selectedIndex).getId();
        userService.modifyUserInfo(nickname, regionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                            Response response = (Response) t;
                            // Only a 2xx response starts the region update; any other status shows
                            // a message built from the status code and the error body, and a
                            // network failure shows the throwable's message instead.
                            if (response.isSuccessful()) {
                                // 更新区域
                                modifyCurrentRegion();
                            } else {
                                CommonUtils.showToast(ModifyUserInfoActivity.this, CommonUtils.getErrorMessage(response.code(), ErrorMessages.getErrorBody(response), null));
                            }
                        },
                        e -> {
                            CommonUtils.showToast(ModifyUserInfoActivity.this, CommonUtils.getThrowableMessage((Throwable) e));
                        });
    }

    /**
     * 更新区域
     */
    private void modifyCurrentRegion() {
        // Sends a single region_id attribute through the attrs service; since this runs only after
        // the user info update succeeded, a failure here leaves the nickname changed but the
        // region not.
        Retrofit retrofit = AppUtils.getRetrofit();
        HashMap map = new HashMap();
        map.put("region_id", regionId);
        retrofit.create(AttrsProviderRetrofitService.class).updateAttrs(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModifySuccessConsumer(this), new ModifyErrorConsumer(this));
    }

    // 处理拍照结果
    public final void handleCameraResult(Intent data){
        // Reads the extra under the lowercase key "picturepath"; a null or empty path ends quietly
        // with no toast.
        picturePath = data.getExtras().getString("picturepath");
        if (picturePath == null ||"".equals(picturePath)) {
            return;
        }

        // The extension test is a substring match anywhere in the path, so "a.jpg" and "x.PNG"
        // both pass; the camera path accepts .jpg and .png in all lower or all upper case, but not
        // .jpeg.
        if ((picturePath.contains(".jpg") || picturePath.contains(".png")|| picturePath.contains(".PNG")|| picturePath.contains(".JPG")) == false) {
            String msg = getResources().getString(R.string.chooseJPGorPNG);
            CommonUtils.showToast(this, msg);
        } else {
            openCutPhoto(picturePath);
        }
    }

    // 处理选择相册结果
    public final void handleAlbumResult(Intent data){
        picturePath = data.getExtras().getString("picturepath");
        if (picturePath == null ||"".equals(picturePath)) {
            return;
        }

        // Same test as the camera path but also accepting .jpeg and .JPEG; mixed-case extensions
        // such as ".Jpg" are rejected with the toast.
        if ((picturePath.contains(".jpg") || picturePath.contains(".png")|| picturePath.contains(".jpeg")|| picturePath.contains(".PNG")|| picturePath.contains(".JPG")|| picturePath.contains(".JPEG")) == false) {
            String msg = getResources().getString(R.string.chooseJPGorPNG);
            CommonUtils.showToast(this, msg);
        } else {
            openCutPhoto(picturePath);
        }
    }
}
