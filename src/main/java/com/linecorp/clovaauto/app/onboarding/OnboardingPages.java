/*
 * Builds the onboarding page list: three IntroData entries, each naming a JSON file, kept in the
 * order they are added.
 */
package com.linecorp.clovaauto.app.onboarding;

import com.linecorp.clovaauto.app.onboarding.intro.IntroData;

import java.util.ArrayList;
import java.util.List;

public final class OnboardingPages {

  public static final List<IntroData> createOnboardingPages() {
    // A new ArrayList is created on each call, so a caller that edits its list does not change
    // later results.
    final List<IntroData> pages = new ArrayList<>();

    pages.add(new IntroData("login_1.json"));
    pages.add(new IntroData("login_2.json"));
    pages.add(new IntroData("login_3.json"));

    return pages;
  }

}
