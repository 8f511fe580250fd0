package app.databinding;

import com.diy.watcher.R;

/**
 * Styleables of the app's own views (res/values/attrs.xml). The views read them by index, so
 * each array keeps the order that attrs.xml gives. Each field copies its value from R.styleable,
 * so it always matches what the build assigned.
 */
public final class AppStyleables {
    public static final int[] HeroPagerIndicator = R.styleable.HeroPagerIndicator;
    public static final int[] LunaUIArticleBody = R.styleable.LunaUIArticleBody;
    public static final int[] LunaUIArticleHeader = R.styleable.LunaUIArticleHeader;
    public static final int[] MyListButton = R.styleable.MyListButton;

    private AppStyleables() {
    }
}
