/*
 * Supplies MockSuggestionRepositoryImpl instances for Dagger from one shared factory returned by
 * create(). Nothing is cached between calls: get(), provideInstance() and
 * newMockSuggestionRepositoryImpl() each construct a fresh object.
 */
package jp.co.ralmetro.hmi.data.suggestion;

import dagger.internal.Factory;

public final class MockSuggestionRepositoryImpl_Factory implements Factory<MockSuggestionRepositoryImpl> {
    private static final MockSuggestionRepositoryImpl_Factory INSTANCE = new MockSuggestionRepositoryImpl_Factory();

    public static MockSuggestionRepositoryImpl_Factory create() {
        return INSTANCE;
    }

    @Override
    public MockSuggestionRepositoryImpl get() {
        return provideInstance();
    }

    public static MockSuggestionRepositoryImpl provideInstance() {
        return new MockSuggestionRepositoryImpl();
    }

    public static MockSuggestionRepositoryImpl newMockSuggestionRepositoryImpl() {
        return new MockSuggestionRepositoryImpl();
    }
}
