package com.linecorp.clovaauto.app.settings.linemessenger.others;

import android.content.Context;

import com.linecorp.clovaauto.app.data.agreement.AgreementRepository;
import com.linecorp.clovaauto.app.data.linemessenger.LineMessengerRepository;
import com.linecorp.clovaauto.app.data.notification.NotificationRepository;

import javax.inject.Provider;

/**
 * Holds four providers and builds a new LineMessengerViewModel on each get(); nothing is cached
 * between calls.
 */
public final class LineFAMessengerOthersViewModelFactory implements d.d.c_2<LineMessengerViewModel> {
    private final Provider<Context> context;

    private final Provider<AgreementRepository> agreementRepository;

    private final Provider<LineMessengerRepository> lineMessengerRepository;

    private final Provider<NotificationRepository> notificationRepository;

    public LineFAMessengerOthersViewModelFactory(Provider<Context> context,
            Provider<AgreementRepository> agreementRepository,
            Provider<LineMessengerRepository> lineMessengerRepository,
            Provider<NotificationRepository> notificationRepository) {
        this.context = context;
        this.agreementRepository = agreementRepository;
        this.lineMessengerRepository = lineMessengerRepository;
        this.notificationRepository = notificationRepository;
    }

    public static LineFAMessengerOthersViewModelFactory create(Provider<Context> context,
            Provider<AgreementRepository> agreementRepository,
            Provider<LineMessengerRepository> lineMessengerRepository,
            Provider<NotificationRepository> notificationRepository) {
        return new LineFAMessengerOthersViewModelFactory(
                context,
                agreementRepository,
                lineMessengerRepository,
                notificationRepository
        );
    }

    /**
     * Java evaluates arguments left to right, so providers resolve in order: context, agreement,
     * messenger, notification. Each one is resolved once per new instance. The argument order must
     * match the LineMessengerViewModel constructor.
     */
    public static LineMessengerViewModel newInstance(Provider<Context> context,
            Provider<AgreementRepository> agreementRepository,
            Provider<LineMessengerRepository> lineMessengerRepository,
            Provider<NotificationRepository> notificationRepository) {
        return new LineMessengerViewModel(
                context.get(),
                agreementRepository.get(),
                lineMessengerRepository.get(),
                notificationRepository.get()
        );
    }

    @Override
    public LineMessengerViewModel get() {
        return newInstance(
                this.context,
                this.agreementRepository,
                this.lineMessengerRepository,
                this.notificationRepository
        );
    }
}
