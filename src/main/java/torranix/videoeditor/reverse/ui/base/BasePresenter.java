/*
 * Base for presenters that reach their screen only through getView while it is attached.
 */
package torranix.videoeditor.reverse.ui.base;

/**
 * Holds the attached view between attachView and detachView. Detaching ends with onDestroy, so a
 * presenter's own teardown runs when its activity goes away.
 */
public class BasePresenter<V extends BaseView> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        // Cleared before onDestroy runs, so a teardown that calls getView gets null and cannot
        // touch the leaving screen.
        view = null;
        onDestroy();
    }

    /**
     * Null once the view is detached.
     */
    public V getView() {
        return view;
    }

    /**
     * An empty hook for subclasses; here detachView is its only caller.
     */
    public void onDestroy() {
    }
}
