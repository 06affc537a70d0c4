/*
 * Extends BaseActivity to pair each activity with a presenter. onCreate builds the presenter by
 * reflection from the class's second type argument and attaches the subclass's view, and onDestroy
 * detaches it.
 */
package torranix.videoeditor.reverse.ui.base.activity;

import android.os.Bundle;

import torranix.videoeditor.reverse.ui.base.BasePresenter;
import torranix.videoeditor.reverse.ui.base.BaseView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import timber.log.Timber;

public abstract class MvpBaseActivity<V extends BaseView, P extends BasePresenter<V>> extends BaseActivity {

    private P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, so the layout is already inflated and bound when getView
        // hands the view to the presenter.
        presenter = createPresenter();
        if (presenter == null) {
            throw new NullPointerException("Please call 'component.inject(this)' on onCreateComponent method.");
        }

        // Attach View:
        presenter.attachView(getView());
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    protected P createPresenter() {
        // Requires the concrete activity to extend this class directly with concrete type
        // arguments. For example, ExampleVideoActivity declares MvpBaseActivity<ExampleView,
        // ExampleVideoPresenter>, so types[1] is ExampleVideoPresenter. With another class in
        // between, the superclass seen here is not parameterized and the cast fails.
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        Type[] types = type.getActualTypeArguments();
        Class<P> presenterClass = (Class<P>) types[1];
        try {
            // newInstance needs an accessible no-argument constructor. Failures are logged and
            // return null, which onCreate turns into a NullPointerException.
            return presenterClass.newInstance();
        } catch (InstantiationException e) {
            Timber.e(e.getMessage());
        } catch (IllegalAccessException e) {
            Timber.e(e.getMessage());
        }
        return null;
    }

    protected P getPresenter() {
        return presenter;
    }

    protected abstract V getView();
}
