/*
 * Builds one coloured, clickable sentence from eight string attributes read through
 * PrivacyStyleable.attrs. Both constructors store the context and call applyAttributes.
 * applyAttributes reads the attributes, joins prefix, leading link, "和", first link, "、", second
 * link and suffix into one string, and then places colour and click spans over each link part.
 * Each click span starts UnicomPrivacyWebViewActivity with the matching URL in the "url" extra.
 */
package com.rallenex.quick_login.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zaltelin.R;
import com.rallenex.quick_login.ui.UnicomPrivacyWebViewActivity;

import shared.modules.quicklogin.PrivacyStyleable;

/**
 * 带有可点击隐私协议链接的TextView，各段文字通过自定义属性配置并设置颜色
 */
public class PrivacyTextView extends TextView
{
	public Context context;

	// 前缀
	public String prefix;
	public String suffix;
	public String linkText;
	public String linkUrl;
	public String firstLinkText;
	public String firstLinkUrl;
	public String secondLinkText;
	public String secondLinkUrl;

	public PrivacyTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;

		applyAttributes(attrs);
	}

	public final void applyAttributes(AttributeSet attrs)
	{
		// Attributes are read by index: 0 is the prefix, 1 the suffix, 2 and 3 the first link text
		// and URL, 4 and 5 the second link text and URL, and 6 and 7 the leading link text and
		// URL.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, PrivacyStyleable.attrs);

		// 从属性文件中拿到子文本的内容
		prefix = typedArray.getString(0);
		suffix = typedArray.getString(1);

		linkText = typedArray.getString(6);
		linkUrl = typedArray.getString(7);

		firstLinkText = typedArray.getString(2);
		firstLinkUrl = typedArray.getString(3);

		secondLinkText = typedArray.getString(4);
		secondLinkUrl = typedArray.getString(5);

		typedArray.recycle();

		// A null attribute is joined as the text "null". Example: prefix "Agree to ", linkText
		// "A", firstLinkText "B", secondLinkText "C" and suffix "." give "Agree to A和B、C.".
		String text = prefix + linkText + "和" + firstLinkText + "、" + secondLinkText + suffix;
		SpannableString style = new SpannableString(text);

		// 没有链接的文字
		if (TextUtils.isEmpty(linkUrl))
		{
			// With no URL, the prefix and the leading link text together are coloured white and
			// get no click span.
			String nourlText = prefix + linkText;

			int start = text.indexOf(nourlText);
			int end = nourlText.length() + start;

			// 设置前景色
			// 色彩，起始位置，终止位置
			style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.quick_login_white_color)), start, end,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		// 设置链接，点击可以进入webView
		else
		{

			// In the example, indexOf("A") is 9, so the span covers 9 to 10.
			int start = text.indexOf(linkText);
			int end = linkText.length() + start;

			// 设置前景色
			// 色彩，起始位置，终止位置
			style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.quick_login_theme_color)), start, end,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			// 点击事件，起始位置，终止位置
			style.setSpan(new ClickableSpan()
			{
				@Override
				public void onClick(View widget)
				{
					// The URL is checked again at click time against the field's current value.
					if (!TextUtils.isEmpty(linkUrl))
					{
						Intent intent = new Intent(context, UnicomPrivacyWebViewActivity.class);
						intent.putExtra("url", linkUrl);
						context.startActivity(intent);
					}
				}

				// The empty override stops ClickableSpan from applying its default link colour and
				// underline, so only the ForegroundColorSpan colours the text.
				@Override
				public void updateDrawState(TextPaint ds)
				{
				}
			}, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		// 第一个协议链接文字
		int start = text.lastIndexOf(firstLinkText);
		// lastIndexOf takes the last occurrence. In the example, "B" starts at 11 and the span
		// ends at 12.
		int end = firstLinkText.length() + start;

		// 设置前景色
		// 色彩，起始位置，终止位置
		style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.quick_login_theme_color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// 点击事件，起始位置，终止位置
		style.setSpan(new ClickableSpan()
		{
			@Override
			public void onClick(View widget)
			{
				// 跳转到通用的隐私协议WebView界面
				Intent intent = new Intent(context, UnicomPrivacyWebViewActivity.class);
				intent.putExtra("url", firstLinkUrl);
				context.startActivity(intent);
			}

			@Override
			public void updateDrawState(TextPaint ds)
			{
			}
		}, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		// 第二个协议链接文字
		int start2 = text.lastIndexOf(secondLinkText);
		// In the example, "C" starts at 13 and the span ends at 14.
		int end2 = secondLinkText.length() + start2;

		// 设置前景色
		// 色彩，起始位置，终止位置
		style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.quick_login_theme_color)), start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		// 点击事件，起始位置，终止位置
		style.setSpan(new ClickableSpan()
		{
			@Override
			public void onClick(View widget)
			{
				// 跳转到通用的隐私协议WebView界面
				Intent intent = new Intent(context, UnicomPrivacyWebViewActivity.class);
				intent.putExtra("url", secondLinkUrl);
				context.startActivity(intent);
			}

			@Override
			public void updateDrawState(TextPaint ds)
			{
			}
		}, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		// 设置文本
		setText(style);

		// 需要设置setMovementMethod 方法
		// 否则点击事件不响应
		setMovementMethod(LinkMovementMethod.getInstance());

		// 设置点击部分文字时的背景色
		setHighlightColor(getResources().getColor(android.R.color.transparent));
	}

	/**
	 * Does the same setup as the two-argument constructor and also passes the default style to the
	 * superclass.
	 */
	public PrivacyTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		this.context = context;

		applyAttributes(attrs);
	}
}
