/*
 * A stateless Runnable singleton with a private constructor. Each run calls
 * LaunchReporter.reportLaunchIfDue, so repeated runs depend on that method's own check.
 */
package unnamed;

import com.elravo.tool.launch.LaunchReporter;

/**
 * 启动 10 秒后执行：上报一次启动（LaunchReporter 自身按间隔去重）。
 */
public final class InitTaskIds implements Runnable {
    public static final InitTaskIds INSTANCE = new InitTaskIds();

    @Override
    public final void run() {
        LaunchReporter.reportLaunchIfDue();
    }

    private InitTaskIds() {
    }
}
