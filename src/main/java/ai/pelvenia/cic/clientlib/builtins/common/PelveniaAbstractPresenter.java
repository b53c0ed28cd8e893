/*
 * Base presenter that keeps a nullable view and the manager that made it. attachView and
 * detachView set and clear the view under the presenter's own lock. destroyPresenter hands the
 * presenter back to its manager, whose list holds every presenter made through createPresenter and
 * not yet destroyed. subscribeOnMainThread runs a task on the Android main thread and discards any
 * error it throws.
 */
package ai.pelvenia.cic.clientlib.builtins.common;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPresenter;

import androidx.annotation.AnyThread;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Completable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class PelveniaAbstractPresenter<T extends PelveniaPresenter.PelveniaView, U extends
    PelveniaAbstractPresenter.PelveniaAbstractPresenterManager>
    implements PelveniaPresenter<T> {

  private static final String TAG = "Pelvenia.core." + PelveniaAbstractPresenter.class.getSimpleName();

  @Nullable
  protected T view;
  @NonNull
  protected final U presenterManager;

  public PelveniaAbstractPresenter(@NonNull U presenterManager) {
    this.presenterManager = presenterManager;
  }

  @CallSuper
  @Override
  public synchronized void attachView(@NonNull T view) {
    this.view = view;
  }

  @Override
  public void destroyPresenter() {
    presenterManager.destroyPresenter(this);
  }

  @CallSuper
  @Override
  public synchronized void detachView() {
    this.view = null;
  }

  @AnyThread
  protected void subscribeOnMainThread(@NonNull Runnable runnable) {
    // The runnable runs on the main thread. Errors are dropped twice: doOnError sees them first,
    // then the error consumer passed to subscribe, so they never reach RxJava's global handler.
    // The returned Disposable is not kept, so the task cannot be cancelled.
    Completable.fromRunnable(runnable)
        .subscribeOn(AndroidSchedulers.mainThread())
        .doOnError((Consumer<Throwable>) PelveniaAbstractPresenter::ignoreError)
        .subscribe(() -> { }, PelveniaAbstractPresenter::ignoreError);
  }

  private static void ignoreError(Throwable throwable) throws Exception {
  }

  public static abstract class PelveniaAbstractPresenterManager<V extends PelveniaAbstractPresenter>
      implements PelveniaPresenterManager<V> {

    @NonNull
    protected final List<V> presenterList = new CopyOnWriteArrayList<>();

    @NonNull
    @Override
    public V createPresenter() {
      V presenter = instantiatePresenter();
      presenterList.add(presenter);
      return presenter;
    }

    @NonNull
    protected abstract V instantiatePresenter();

    @Override
    public void destroyPresenter(@NonNull V presenter) {
      // remove matches by equals. A presenter already destroyed, or made by another manager,
      // returns false and leaves the list unchanged.
      if (!presenterList.remove(presenter)) {
        String errorMessage = "Cannot find presenter=" + presenter;
      }
    }

  }

}
