package jp.co.ralmetro.hmi.data.suggestion;

import java.util.List;

import io.reactivex.Single;

/** Search suggestions for what the user has typed so far. */
public interface SuggestionRepository {
    Single<List<String>> find(String query);
}
