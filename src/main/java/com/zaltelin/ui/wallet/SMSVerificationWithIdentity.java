/*
 * Handles the SMS code step of a bank-card verification that also checks name and ID card.
 * onCreate reads the serial number, bank card id, phone number and source screen from the
 * launching Intent, wires the custom number keyboard to the code field, and starts a resend
 * countdown. When submit is tapped, the code is sent with the card id and serial number through a
 * signed asynchronous request. The callback checks the response signature and, by result code and
 * status, either returns to the calling screen or shows a dialog that closes this one.
 */
package com.zaltelin.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.preferences.NumberKeyBoard;
import com.zaltelin.ui.wallet.preferences.SMSVerificationLayout;
import com.rallenex.widgets.ClearEditText;

import modules.app.ui.keyboard.KeyboardAdapter;
import modules.app.ui.wallet.BackClickListener;
import modules.app.ui.wallet.VerificationCodeClickListener;
import core.parking.ui.widget.dialog.ConfirmDialog;
import core.app.util.AppUtils;
import modules.sdk.common.core.utils.CommonUtils;
import modules.sdk.net.error.parser.ParamCallback;
import modules.sdk.net.error.parser.RequestParam;
import modules.sdk.wallet.api.bankcard.VerifyCodeApi;
import modules.sdk.wallet.model.VerifyResult;
import common.net.api.model.response.ApiResponse;
import modules.sdk.wallet.security.ResponseHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/*
 * 根据二要素（姓名和身份证）验证的" 手机短信验证"
 */
public class SMSVerificationWithIdentity extends BaseActivity {
	public static final int DEFAULT_FLAG = 0;
	/**
	 * Holds the code input field, the bank phone number and the resend countdown; finish() and the
	 * submit handler both depend on it being bound in onCreate.
	 */
	public SMSVerificationLayout verificationLayout;
	/** 自定义的键盘**/
	public NumberKeyBoard numberKeyBoard;
	/**
	 * Serial number taken from the launching Intent and sent back unchanged as "serie_no" with the
	 * code.
	 */
	public String serieNo;

	@Override
	public void finish() {
		super.finish();
		// Stops the countdown started in onCreate each time the screen closes, including when an
		// error dialog's confirm button closes it.
		verificationLayout.cancelCountDown();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_smsverification_with_identity);
		// Read before any request, so the submit handler can rely on this field; it is null if the
		// Intent lacks the extra.
		serieNo = getIntent().getStringExtra("serieNo");
		RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.sms_verification_with_identity_title);
		((TextView)titleLayout.findViewById(R.id.common_title_name)).setText("手机短信验证");
		titleLayout.findViewById(R.id.common_title_back).setOnClickListener(new BackClickListener(this));

		verificationLayout = findViewById(R.id.sms_verification_layout);
		// Gives the layout the phone number the SMS was sent to, taken from the "bankPhoneNumber"
		// extra.
		verificationLayout.setBankPhoneNum(getIntent().getStringExtra("bankPhoneNumber"));
		
		numberKeyBoard = (NumberKeyBoard)findViewById(R.id.number_key_board);
		numberKeyBoard.setKeyboardClickListener(keyboardClickListener);
		// Focus changes on the code field show or hide the custom keyboard; see
		// focusChangeListener below.
		verificationLayout.setCaptchaEtFocusChangeListener(focusChangeListener);
		verificationLayout.setVerificationCodeClickListener(new VerificationCodeClickListener(this));
		// 60 * 1000 = 60000 ms, so the resend countdown runs for 60 seconds.
		verificationLayout.startCountDown(60*1000);
	}

	/**
	 * 绑卡"提交"的点击事件
	 */
	public void onSMSVerifyBtnClick(View view) {
		String captcha = verificationLayout.getVerificationCode();
		// Rejects both an empty code and a whitespace-only one: "  " trims to "" and gets the
		// toast without any request being sent.
		if(TextUtils.isEmpty(captcha) || TextUtils.isEmpty(captcha.trim()))
		{
			CommonUtils.showToast(this, "验证码不能为空");
			return;
		}
		// Every path in the callback (success, HTTP error, network failure) dismisses this dialog
		// first.
		AppUtils.showProgressDialog(this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading), false, null);
		String bankCardID = getIntent().getStringExtra("bankCardID");
		Callback<ApiResponse> callback = new Callback<ApiResponse>() {
			@Override
			public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
				String message;
				if (response.isSuccessful()) {
					AppUtils.dismissProgressDialog();
					ApiResponse resp = response.body();
					resp.getData();
					// Nothing in the body is used unless its signature checks out; a failed check
					// only shows a toast.
					if(ResponseHelper.verifySign(resp))
					{
						Map map = ResponseHelper.getDataMap(resp);
						int flag = ApiResponse.getCode(map);
						// Code 0 means success; the server also returns a status that decides
						// where to go next.
						if (0 == flag) // ResultCode.SUCCESS_CODE
						{
							VerifyResult verify = (VerifyResult) resp.parseData(map, VerifyResult.class);
							// Defaults to -1 when the caller passed no source, which matches no
							// branch below, so the screen stays open.
							int source = getIntent().getIntExtra("source", -1);
							// Status 2 returns to the screen that started the flow: source 2 is
							// the bank card list, 4 is payment, 8 is balance recharge and 11 is
							// withdrawal.
							if(2 == verify.getStatus())
							{
								if(2 == source)
								{
									Intent intent = new Intent(SMSVerificationWithIdentity.this, WalletBankCardActivity.class);
									// With FLAG_ACTIVITY_CLEAR_TOP, if the target activity is
									// already in the task, every activity above it, this one
									// included, is finished, and the user lands back on the
									// existing screen.
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(intent);
								}else if(4 == source) {
									Intent intent = new Intent(SMSVerificationWithIdentity.this, WalletPayActivity.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(intent);
								}else if (8 == source)
							    {
									Intent intent = new Intent(SMSVerificationWithIdentity.this, BalanceRechargeActivity.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(intent);
								}else if(11 == source) {
									Intent intent = new Intent(SMSVerificationWithIdentity.this, BalanceWithdrawActivity.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(intent);
								}
							}else if(1 == verify.getStatus()) // 身份证认证处理中
							{
								AppUtils.showTipDialog(
										SMSVerificationWithIdentity.this,
										null,
										SMSVerificationWithIdentity.this.getResources().getString(R.string.identity_card_is_processing),
										true,
										new ConfirmDialog.OnConfirmListener() {
											@Override
											public void onConfirm(ConfirmDialog dialog) {
												dialog.dismiss();
												// source is a local captured by this listener, so
												// the mapping uses the value read when the response
												// arrived.
												if(2 == source)
												{
													Intent intent = new Intent(SMSVerificationWithIdentity.this, WalletBankCardActivity.class);
													intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
													startActivity(intent);
												}else if(4 == source) {
													Intent intent = new Intent(SMSVerificationWithIdentity.this, WalletPayActivity.class);
													intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
													startActivity(intent);
												}else if (8 == source)
												{
													Intent intent = new Intent(SMSVerificationWithIdentity.this, BalanceRechargeActivity.class);
													intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
													startActivity(intent);
												}else if(11 == source) {
													Intent intent = new Intent(SMSVerificationWithIdentity.this, BalanceWithdrawActivity.class);
													intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
													startActivity(intent);
												}
											}
								});
								return;
							}
							
						}
						else if (50024 == flag) // ResultCode.VERIFICATION_CODE_ERROR_NUM_OVER_LIMIT
						{
							// Each known error code below follows one pattern: a dialog with a
							// matching message whose confirm button dismisses it and closes this
							// screen, then return so no later branch runs.
							AppUtils.showTipDialog(SMSVerificationWithIdentity.this,
									null,
									SMSVerificationWithIdentity.this.getResources().getString(R.string.verification_code_error),
									true,
									new ConfirmDialog.OnConfirmListener() {
								@Override
								public void onConfirm(ConfirmDialog dialog) {
									dialog.dismiss();
									SMSVerificationWithIdentity.this.finish();
								}
							});
							return;
						}else if (50026 == flag) // ResultCode.SMS_OVER_LIMIT
						{
							AppUtils.showTipDialog(SMSVerificationWithIdentity.this, null, 
									 SMSVerificationWithIdentity.this.getResources().getString(R.string.get_verify_sms_count_out_limit),
									 true,
									 new ConfirmDialog.OnConfirmListener() {
										@Override
										public void onConfirm(ConfirmDialog dialog) {
											dialog.dismiss();
											SMSVerificationWithIdentity.this.finish();
										}
									});
							return;
						}else if (50027 == flag) // ResultCode.BANK_CARD_VERIFICATION_FAILED
						{
							AppUtils.showTipDialog(SMSVerificationWithIdentity.this, null, 
									 SMSVerificationWithIdentity.this.getResources().getString(R.string.bank_card_error),
									 true,
									 new ConfirmDialog.OnConfirmListener() {
										@Override
										public void onConfirm(ConfirmDialog dialog) {
											dialog.dismiss();
											SMSVerificationWithIdentity.this.finish();
										}
									});
							return;
						}
						else if (51014 == flag) // ResultCode.CARD_NOT_SUPPORT_CODE
						{
							AppUtils.showTipDialog(SMSVerificationWithIdentity.this, null, 
									 SMSVerificationWithIdentity.this.getResources().getString(R.string.unsupport_card),
									 true,
									 new ConfirmDialog.OnConfirmListener() {
										@Override
										public void onConfirm(ConfirmDialog dialog) {
											dialog.dismiss();
											SMSVerificationWithIdentity.this.finish();
										}
									});
							return;
						}else if(50012 == flag || 50016 == flag){ // ResultCode.IDENTITY_CARD_ERROR_CODE, ResultCode.IDENTITY_ID_NOT_MATCH
							AppUtils.showTipDialog(SMSVerificationWithIdentity.this, null, 
									 SMSVerificationWithIdentity.this.getResources().getString(R.string.identity_card_error),
									 true,
									 new ConfirmDialog.OnConfirmListener() {
										@Override
										public void onConfirm(ConfirmDialog dialog) {
											dialog.dismiss();
											SMSVerificationWithIdentity.this.finish();
										}
									});
							return;
						}else if(50013 == flag || 50015 == flag){ // ResultCode.USER_NAME_ERROR_CODE, ResultCode.USER_WITHOUT_IDENTITY_CODE
							AppUtils.showTipDialog(SMSVerificationWithIdentity.this, null, 
									 SMSVerificationWithIdentity.this.getResources().getString(R.string.name_error),
									true,
									new ConfirmDialog.OnConfirmListener() {
										@Override
										public void onConfirm(ConfirmDialog dialog) {
											dialog.dismiss();
											SMSVerificationWithIdentity.this.finish();
										}
									});
							return;
						}else if(50014 == flag){ // ResultCode.BANK_PHONE_NUM_ERROR_CODE
							AppUtils.showTipDialog(SMSVerificationWithIdentity.this, null, 
									 SMSVerificationWithIdentity.this.getResources().getString(R.string.mobile_error),
									true,
									new ConfirmDialog.OnConfirmListener() {
										@Override
										public void onConfirm(ConfirmDialog dialog) {
											dialog.dismiss();
											SMSVerificationWithIdentity.this.finish();
										}
									});
							return;
						}else if(50004 == flag){ // ResultCode.VERIFY_INFO_ERROR_CODE
							AppUtils.showTipDialog(SMSVerificationWithIdentity.this, null, 
									 SMSVerificationWithIdentity.this.getResources().getString(R.string.bind_card_error_out_limit),
									true,
									new ConfirmDialog.OnConfirmListener() {
										@Override
										public void onConfirm(ConfirmDialog dialog) {
											dialog.dismiss();
											SMSVerificationWithIdentity.this.finish();
										}
									});
							return;
						}else if(50001 == flag){ // ResultCode.BIND_OTHER_CARD_CODE
							AppUtils.showTipDialog(SMSVerificationWithIdentity.this, null, 
									 SMSVerificationWithIdentity.this.getResources().getString(R.string.cannot_bind_others_card),
									true,
									new ConfirmDialog.OnConfirmListener() {
										@Override
										public void onConfirm(ConfirmDialog dialog) {
											dialog.dismiss();
											SMSVerificationWithIdentity.this.finish();
										}
									});
							return;
						}
						else if(50029 == flag) // ResultCode.ADD_BANK_CARD_EXCEPTION
						{
							AppUtils.showTipDialog(SMSVerificationWithIdentity.this, 
									null, 
									SMSVerificationWithIdentity.this.getResources().getString(R.string.bind_card_error_out_time), 
									true, 
									new ConfirmDialog.OnConfirmListener() {
										
										@Override
										public void onConfirm(ConfirmDialog dialog) {
											dialog.dismiss();
											SMSVerificationWithIdentity.this.finish();
										}
									});
							return;
						}
						else
						{
							// Any other code falls through to a toast built from the code and the
							// server's message, and the screen stays open so the user can try
							// again.
							String message2 = ApiResponse.getMessage(map);
							CommonUtils.showToast(SMSVerificationWithIdentity.this,
									  ApiResponse.formatMessage(flag, message2));
						}
					}
					else
					{
						// The progress dialog was already dismissed above, so only the toast
						// remains.
						CommonUtils.showToast(SMSVerificationWithIdentity.this, "服务端签名错误");
					}
				} else {
					AppUtils.dismissProgressDialog();
					message = null;
					// message starts as null, so if reading the error body throws, a null message
					// is passed to the toast.
					try {
						// The error body is read as a string and parsed together with the HTTP
						// status code into a message for the user.
						message = CommonUtils.parseErrorMessage(response.raw().code(), response.errorBody().string(), new ParamCallback() {
							@Override
							public String resolve(RequestParam.Item param) {
								if ("mobile".equals(param.name)) {
									return "";
								} else if ("captcha".equals(param.value)) {
									return "";
								}
								return "";
							}
						});
					} catch (IOException e) {
						e.printStackTrace();
					}
					CommonUtils.showToast(SMSVerificationWithIdentity.this, message);
				}
			}
			
			@Override
			public void onFailure(Call<ApiResponse> call, Throwable t) {
				// Called for transport failures such as no network, not for HTTP error codes,
				// which reach onResponse.
				AppUtils.dismissProgressDialog();
				String message = CommonUtils.getErrorMessage(t);
				CommonUtils.showToast(SMSVerificationWithIdentity.this, message);
			}
		};
		// Request fields: the card id from the Intent, the serial number from onCreate and the
		// code the user entered.
		HashMap map = new HashMap();
		map.put("bank_card_id", bankCardID);
		map.put("serie_no", serieNo);
		map.put("captcha", captcha);
		VerifyCodeApi api = CommonUtils.getApiClient().create(VerifyCodeApi.class);
		// The parameters are signed before sending; enqueue runs the call asynchronously, and on
		// Android Retrofit delivers the callback on the main thread, so the dialogs and toasts
		// above run there.
		api.verifySmsCode(ResponseHelper.signParams(map)).enqueue(callback);
	}
	
	/**
	 * 键盘的点击事件
	 */
	public KeyboardAdapter.OnKeyClickListener keyboardClickListener = new KeyboardAdapter.OnKeyClickListener() {
		@Override
		public void onKeyClick(NumberKeyBoard.KeyEntity key) {
			/**
			 * 获取edittext所在activity的当前焦点所在的控件
			 * 
			 * */
			View focusCurrent = SMSVerificationWithIdentity.this.getWindow().getCurrentFocus();
			// getClass() == requires exactly ClearEditText, so a subclass of it with focus is not
			// edited by this keyboard.
			if(focusCurrent != null && focusCurrent.getClass() == ClearEditText.class)
			{
			   /**
			     *   对当前获得焦点的edittext进行字符编辑
				 *   1、从选中位置插入一个字符
				 *   2、当点击删除按钮的时候，删除当前位置的前一个字符
			     * */
				ClearEditText edittext = (ClearEditText)focusCurrent;
				Editable editable = edittext.getText();
				// Keys act at the cursor position; a selection is not replaced, only its start is
				// used.
				int index = edittext.getSelectionStart();

				// -3: 隐藏键盘, -5: 删除, -7: 不做处理
				if(key.code == -3)
				{
					// Hides the keyboard without touching the text.
					numberKeyBoard.hide(null);
				}else if(key.code == -5){
					// Deletes the character before the cursor: with the cursor at 3, the range 2
					// to 3 is removed; at 0 there is nothing before it, so nothing happens.
					if(editable != null && index > 0)
					{
						editable.delete(index - 1, index);
					}
				}else if(key.code != -7){
					 // Any code other than -3, -5 and -7 inserts the key's label at the cursor,
					 // e.g. "5" at index 2 turns "12" into "125".
					 editable.insert(index, key.label);
				} 
			}
		}
	  };
	/**
	 * 输入框的焦点事件, 主要为了对号码键盘的隐藏与显示进行控制
	 */
	public View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {

			// Gaining focus shows the custom keyboard and losing it hides it, so the keyboard is
			// visible only while the code field is focused.
			if(hasFocus)
			{
			   numberKeyBoard.show(null);
			}else{
			   numberKeyBoard.hide(null);
			}
		}
	};
}
