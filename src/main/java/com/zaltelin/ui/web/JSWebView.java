/*
 * Gives pages one JavaScript entry point, exec, under the name "zaltelin", and dispatches each
 * call to a JsAction handler class looked up by JsMethod. initSettings runs from both
 * constructors, configures the settings and fills the method-to-handler map that exec reads. Each
 * accepted call builds a new handler on ThreadPool.executor and hands it the hosting Activity, the
 * listener from setActionListener and this view. callJs is the path back to the page.
 */
package com.zaltelin.ui.web;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import mx.common.concurrent.pool.ThreadPool;
import mx.parking.ui.web.JsAction;
import mx.parking.ui.web.JsActionListener;
import mx.parking.ui.web.JsMethod;
import mx.parking.ui.web.handlers.AppConfigHandler;
import mx.parking.ui.web.handlers.AvatarHandler;
import mx.parking.ui.web.handlers.CommentClientIdHandler;
import mx.parking.ui.web.handlers.FileChooserHandler;
import mx.parking.ui.web.handlers.HtClientIdHandler;
import mx.parking.ui.web.handlers.LocationHandler;
import mx.parking.ui.web.handlers.LogHandler;
import mx.parking.ui.web.handlers.LoginHandler;
import mx.parking.ui.web.handlers.NaviHandler;
import mx.parking.ui.web.handlers.NickNameHandler;
import mx.parking.ui.web.handlers.PayHandler;
import mx.parking.ui.web.handlers.PhoneNumHandler;
import mx.parking.ui.web.handlers.ShareHandler;
import mx.parking.ui.web.handlers.ToastHandler;
import mx.parking.ui.web.handlers.TokenHandler;
import mx.parking.ui.web.handlers.UserInfoHandler;
import mx.parking.ui.web.handlers.UuTokenHandler;

import java.util.HashMap;

public class JSWebView extends WebView {

    public JsActionListener actionListener;
    public Context context;
    public HashMap<JsMethod, Class<? extends JsAction>> handlerClasses = new HashMap<>();
    public boolean otherPayWayPaying = false;

    public JSWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initSettings();
    }

    public JSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initSettings();
    }

    /**
     * params is inserted verbatim, so it must already be a valid JavaScript expression. For
     * example, callJs("done", "{\"ok\":1}") loads javascript:done({"ok":1}).
     */
    public void callJs(String funcName, String params) {
        String format = "javascript:%s(%s)";
        loadUrl(String.format(format, funcName, params));
    }

    /**
     * Being final, this method cannot be overridden by a subclass, which matters because both
     * constructors call it.
     */
    public final void initSettings() {
        WebSettings webSettings = getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // The check is strictly greater than 21, so the mixed-content mode is set only from API 22
        // up.
        if (Build.VERSION.SDK_INT > 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        JsBridge jsBridge = new JsBridge();
        // Pages call window.zaltelin.exec(name, params). The field initializer created the map
        // before this constructor code ran, so filling it here never touches a null map.
        addJavascriptInterface(jsBridge, "zaltelin");
        // maps each method name callable from JavaScript to its handler
        handlerClasses.put(JsMethod.startLogin, LoginHandler.class);
        handlerClasses.put(JsMethod.pay, PayHandler.class);
        handlerClasses.put(JsMethod.getHTClientID, HtClientIdHandler.class);
        handlerClasses.put(JsMethod.share, ShareHandler.class);
        handlerClasses.put(JsMethod.getToken, TokenHandler.class);
        handlerClasses.put(JsMethod.getLocation, LocationHandler.class);
        handlerClasses.put(JsMethod.startNavi, NaviHandler.class);
        handlerClasses.put(JsMethod.getUUToken, UuTokenHandler.class);
        handlerClasses.put(JsMethod.getPhoneNum, PhoneNumHandler.class);
        handlerClasses.put(JsMethod.showToast, ToastHandler.class);
        handlerClasses.put(JsMethod.getAvatar, AvatarHandler.class);
        handlerClasses.put(JsMethod.getNickName, NickNameHandler.class);
        handlerClasses.put(JsMethod.getCommentClientID, CommentClientIdHandler.class);
        handlerClasses.put(JsMethod.log, LogHandler.class);
        handlerClasses.put(JsMethod.showFileChooser, FileChooserHandler.class);
        handlerClasses.put(JsMethod.getAppConfig, AppConfigHandler.class);
        handlerClasses.put(JsMethod.getUserInfo, UserInfoHandler.class);
    }

    public void setActionListener(JsActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setOtherPayWayPaying(boolean otherPayWayPaying) {
        this.otherPayWayPaying = otherPayWayPaying;
    }

    public class JsBridge {
        @JavascriptInterface
        public void exec(String funMethod, final String params) {
            try {
                final JsMethod method = JsMethod.valueOf(funMethod);
                if (!handlerClasses.containsKey(method)) {
                    return;
                }
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // newInstance needs a public no-argument constructor on each handler
                            // class, and the cast fails unless the context is an Activity; either
                            // failure is only printed. Handler instances are never reused between
                            // calls.
                            JsAction jsAction = handlerClasses.get(method).newInstance();
                            jsAction.activity = (Activity) context;
                            jsAction.actionListener = actionListener;
                            jsAction.webView = JSWebView.this;
                            jsAction.handle(params);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                ThreadPool.executor.execute(task);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
