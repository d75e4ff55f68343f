/*
 * Starts MainActivity from the presenter's view and then finishes that view, so the welcome screen
 * leaves the back stack.
 */
package app.welcome.presenter;

import com.renbetix.doufan.comp.main.activities.main.MainActivity;

public class MainActivityLaunchTask implements Runnable {
    public final WelcomePresenter presenter;

    public MainActivityLaunchTask(WelcomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        MainActivity.start(presenter.getView());
        presenter.getView().finish();
    }
}
