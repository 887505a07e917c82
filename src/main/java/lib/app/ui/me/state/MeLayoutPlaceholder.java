/*
 * Has only a static field for a shared instance and no state of its own.
 */
package lib.app.ui.me.state;

/**
 * 我的页未登录状态的占位对象：退出登录后由 MeLayout 创建一次，之后一直保留。
 */
public class MeLayoutPlaceholder {

    public static MeLayoutPlaceholder instance;
}
