/*
 * Builds LineFAMessengerOthersViewModel for the DI graph. The constructor and the static create
 * both just store four providers. get() hands them to the static newInstance, which resolves them
 * and calls the view model's constructor. Code that already holds the providers can also call
 * newInstance directly.
 */
package com.linecorp.clovaauto.app.settings.linemessenger.others;

import android.content.Context;

import com.linecorp.clovaauto.app.data.agreement.AgreementRepository;
import com.linecorp.clovaauto.app.data.linemessenger.LineMessengerRepository;
import com.linecorp.clovaauto.app.data.notification.NotificationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds four providers and builds a new LineFAMessengerOthersViewModel on each get(); nothing is cached
 * between calls.
 */
public final class LineFAMessengerOthersViewModel_Factory implements Factory<LineFAMessengerOthersViewModel> {
    /**
     * Wildcard types accept providers of any subtype; get() on them still yields the type the
     * constructor needs.
     */
    private final Provider<? extends Context> context;

    private final Provider<? extends AgreementRepository> agreementRepository;

    private final Provider<? extends LineMessengerRepository> lineMessengerRepository;

    private final Provider<? extends NotificationRepository> notificationRepository;

    /**
     * There are no null checks: a null provider is stored and fails only when get() reaches
     * newInstance.
     */
    public LineFAMessengerOthersViewModel_Factory(Provider<? extends Context> context,
            Provider<? extends AgreementRepository> agreementRepository,
            Provider<? extends LineMessengerRepository> lineMessengerRepository,
            Provider<? extends NotificationRepository> notificationRepository) {
        this.context = context;
        this.agreementRepository = agreementRepository;
        this.lineMessengerRepository = lineMessengerRepository;
        this.notificationRepository = notificationRepository;
    }

    /**
     * Each call returns a new factory; two factories built from the same providers share nothing
     * but those providers.
     */
    public static LineFAMessengerOthersViewModel_Factory create(Provider<? extends Context> context,
            Provider<? extends AgreementRepository> agreementRepository,
            Provider<? extends LineMessengerRepository> lineMessengerRepository,
            Provider<? extends NotificationRepository> notificationRepository) {
        return new LineFAMessengerOthersViewModel_Factory(
                context,
                agreementRepository,
                lineMessengerRepository,
                notificationRepository
        );
    }

    /**
     * Java evaluates arguments left to right, so providers resolve in order: context, agreement,
     * messenger, notification. Each one is resolved once per new instance. The argument order must
     * match the LineFAMessengerOthersViewModel constructor.
     */
    public static LineFAMessengerOthersViewModel newInstance(Provider<? extends Context> context,
            Provider<? extends AgreementRepository> agreementRepository,
            Provider<? extends LineMessengerRepository> lineMessengerRepository,
            Provider<? extends NotificationRepository> notificationRepository) {
        // If any provider throws, the ones after it are not called and no view model is built.
        return new LineFAMessengerOthersViewModel(
                context.get(),
                agreementRepository.get(),
                lineMessengerRepository.get(),
                notificationRepository.get()
        );
    }

    @Override
    public LineFAMessengerOthersViewModel get() {
        // Every call goes through newInstance, so each call returns a distinct view model.
        return newInstance(
                this.context,
                this.agreementRepository,
                this.lineMessengerRepository,
                this.notificationRepository
        );
    }
}
