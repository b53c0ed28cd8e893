/*
 * Keeps at most one context factory per namespace-and-name pair. getContextDataModels asks every
 * registered factory for context data and returns the non-null results as a new list. Registering
 * a factory whose key is already taken replaces the earlier factory, so the last registration
 * wins.
 */
package ai.pelvenia.cic.clientlib.builtins.context;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaEventContextProvider;
import ai.pelvenia.cic.clientlib.data.models.ContextDataModel;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultEventContextProvider implements PelveniaEventContextProvider {

  private static final String TAG =
      "Pelvenia.core." + DefaultEventContextProvider.class.getSimpleName();
  private final Map<String, PelveniaEventContextFactory> factoryMap = new HashMap<>();

  /**
   * For example, namespace "Audio" and name "State" give the key "Audio-State".
   */
  private String createKey(@NonNull PelveniaEventContextFactory pelveniaEventContextFactory) {
    return pelveniaEventContextFactory.getNameSpace() + "-" + pelveniaEventContextFactory.getName();
  }

  @NonNull
  @Override
  public List<ContextDataModel> getContextDataModels() {
    List<ContextDataModel> list = new ArrayList<>();
    // The factories are visited in HashMap order, which is unspecified and need not match the
    // order they were registered in.
    for (PelveniaEventContextFactory factory : factoryMap.values()) {
      final ContextDataModel result = factory.createContextData();
      // A factory that returns null adds nothing, so the list can be shorter than the number of
      // factories, or empty.
      if (result != null) {
        list.add(result);
      }
    }
    return list;
  }

  public void register(@NonNull PelveniaEventContextFactory pelveniaEventContextFactory) {

    String identifier = createKey(pelveniaEventContextFactory);
    PelveniaEventContextFactory existedFactory = factoryMap.get(identifier);
    // When a duplicate key is found, the old factory is dropped and the new one put in its place.
    // Only one factory per key ever stays in the map.
    if (existedFactory != null) {
      String errorMessage =
          "Duplicated ContextFactory is detected, removed factory namespace="
              + existedFactory.getNameSpace()
              + ", name="
              + existedFactory.getName()
              + ", class name="
              + existedFactory.getClass();
      factoryMap.remove(identifier);
    }
    factoryMap.put(identifier, pelveniaEventContextFactory);
    String message =
        "registered factories, namespace="
            + pelveniaEventContextFactory.getNameSpace()
            + ", name="
            + pelveniaEventContextFactory.getName()
            + ", class name="
            + pelveniaEventContextFactory.getClass();
  }
}
