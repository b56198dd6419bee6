/*
 * Fetches deep-link lineups from the remote config service and replaces the stored copies in the
 * database, and reads single lineups back by path. The fetch runs on an RxJava io thread and its
 * subscription is held in a CompositeDisposable, which onCleared clears when the view model is
 * destroyed.
 */
package ca.cyletra.android.data.viewmodel;

import androidx.lifecycle.ViewModel;

import ca.cyletra.android.core.CbcApplication;
import ca.cyletra.android.data.db.CbcDatabase;
import ca.cyletra.android.data.db.DeepLinkLineupDAO;
import ca.cyletra.android.data.entities.DeepLinkLineup;
import ca.cyletra.android.data.helper.RetrofitHelper;
import ca.cyletra.android.data.service.RemoteConfigService;
import ca.cyletra.android.utils.LogUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RemoteConfigViewModel extends ViewModel {
  /**
   * The database singleton and the service are each obtained once per view model instance.
   */
  private CbcDatabase database = CbcDatabase.getInstance();
  private RemoteConfigService remoteConfigService = RetrofitHelper.getRemoteConfig(CbcApplication.getContext());
  private CompositeDisposable compositeDisposable = new CompositeDisposable();

  public void fetchAndPersistDeepLinkLineups() {

    DeepLinkLineupDAO deepLinkLineupDAO = database.deepLinkLineupDAO();

    // No observeOn is applied, so the DAO write and the observer callbacks run on the io scheduler
    // thread.
    remoteConfigService.fetchDeepLinkLineups()
        .flatMapCompletable(deepLinkLineups -> {
          // fromAction defers the DAO call until the service emits, and deleteThenInsert swaps the
          // stored lineups for the fetched list.
          return Completable.fromAction(() -> deepLinkLineupDAO.deleteThenInsert(deepLinkLineups));
        })
        .subscribeOn(Schedulers.io())
        .subscribe(new CompletableObserver() {
          @Override
          public void onSubscribe(Disposable d) {
            // Kept so onCleared can cancel a fetch still in flight.
            compositeDisposable.add(d);
          }

          @Override
          public void onComplete() {
            // no-op
          }

          @Override
          public void onError(Throwable e) {
            // Failures are only reported and logged; nothing is retried or passed to the caller.
            FirebaseCrashlytics.getInstance().recordException(e);
            LogUtils.LOGE("RemoteConfigViewModel", e.toString());
          }
        });
  }

  public DeepLinkLineup queryByPath(String path) {
    // Runs synchronously on the calling thread, unlike the fetch.
    return database.deepLinkLineupDAO().queryDeepLinkLineupByPath(path);
  }

  @Override
  protected void onCleared() {
    compositeDisposable.clear();
    super.onCleared();
  }

}
