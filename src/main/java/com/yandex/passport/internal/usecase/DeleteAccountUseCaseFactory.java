/*
 * Builds a new DeleteAccountUseCase on every get call. It takes one instance from each of its four
 * injected providers and hands them to the constructor. The constructor only stores the providers,
 * so no dependency is resolved until get runs.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.database.DatabaseHelper;

import javax.inject.Provider;

public final class DeleteAccountUseCaseFactory implements Provider {
   public final Provider<AccountsUpdater> accountsRetriever;
   public final Provider<CoroutineComponent> coroutineDispatchers;
   public final Provider<DatabaseHelper> databaseHelper;
   public final Provider<EventReporter> reporter;

   /**
    * The parameters come in a different order from the field declarations. Each one is assigned to
    * its matching field by name.
    */
   public DeleteAccountUseCaseFactory(Provider<CoroutineComponent> coroutineDispatchers, Provider<AccountsUpdater> accountsRetriever, Provider<EventReporter> reporter, Provider<DatabaseHelper> databaseHelper) {
      this.coroutineDispatchers = coroutineDispatchers;
      this.accountsRetriever = accountsRetriever;
      this.reporter = reporter;
      this.databaseHelper = databaseHelper;
   }

   @Override
   public final Object get() {
      CoroutineComponent dispatchers = this.coroutineDispatchers.get();
      AccountsUpdater updater = this.accountsRetriever.get();
      EventReporter eventReporter = this.reporter.get();
      DatabaseHelper helper = this.databaseHelper.get();
      // Argument order is dispatchers, updater, reporter, helper. It must match
      // DeleteAccountUseCase's constructor.
      return new DeleteAccountUseCase(dispatchers, updater, eventReporter, helper);
   }
}
