package app.framework.android.core.util.log;

/**
 * Names the tag that shared log lines are written under (its simple class name).
 */
public class LogUtils {
}
