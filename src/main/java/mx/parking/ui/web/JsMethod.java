/*
 * Each constant is spelled exactly as the method string, in the same case, e.g. getHTClientID and
 * getUUToken.
 */
package mx.parking.ui.web;

/**
 * The methods a web page can call through window.zaltelin.exec(method, params).
 */
public enum JsMethod {
    startLogin,
    pay,
    getHTClientID,
    share,
    getToken,
    getLocation,
    startNavi,
    getUUToken,
    getPhoneNum,
    showToast,
    getAvatar,
    getNickName,
    getCommentClientID,
    log,
    showFileChooser,
    getAppConfig,
    getUserInfo
}
